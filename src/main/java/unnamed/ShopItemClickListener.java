/*
 * On a click, passes the action of the first ListItemData in the shop item's attachment content to
 * ActionDispatcher, together with the user info view's activity. The content list has to hold at
 * least one ListItemData, since get(0) is read.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopUserInfoView;

// 点击商店
public final class ShopItemClickListener implements View.OnClickListener
{
	private WeShopUserInfoView infoView;
	private ShopItem item; // 定义列表项

	public ShopItemClickListener(WeShopUserInfoView infoView, ShopItem item)
	{
		this.infoView = infoView;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		// 动作分配器
		ActionDispatcher
				.dispatch(WeShopUserInfoView.getActivity(this.infoView),
						((ListItemData) this.item.attachment.content
								.get(0)).action, null);
	}
}
