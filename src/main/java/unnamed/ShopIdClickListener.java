/*
 * Opens the shop's home through ActionDispatcher, using a new TYPE_SHOP_HOME action built from the
 * item detail's shop id. Unlike the link listeners, it dispatches without first checking whether
 * the network is available.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class ShopIdClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public ShopIdClickListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = ActionDispatcher.TYPE_SHOP_HOME;
    // TYPE_SHOP_HOME carries the shop id. For example, shop id 7 gives "&shopId=7".
    actionItem.actionParam = ("&shopId=" + WeShopDetailPageView.getItemDetail(this.page).shopInfo.shopId);
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.page), actionItem, null);
  }
}
