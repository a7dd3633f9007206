package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopUserInfoView;

// 用户资料界面 点击筛选项 (动作232, FilterType=6)
public final class UserInfoFilterClickListener implements View.OnClickListener
{
	private WeShopUserInfoView view;

	public UserInfoFilterClickListener(WeShopUserInfoView view)
	{
		this.view = view;
	}

	// 点击动作
	@Override
	public final void onClick(View v)
	{
		// The code TYPE_MY_ORDERS is passed to WeShopUserInfoView.setActionCode before the request.
		// UserInfoResultListener compares against the same value to decide what to refresh.
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = ActionDispatcher.TYPE_MY_ORDERS;
		WeShopUserInfoView.setActionCode(this.view, actionItem.actionType);
		actionItem.actionParam = "FilterType=6";
		new RequestTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1, null,
				null, null).execute();
	}
}
