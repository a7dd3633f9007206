/*
 * Opens the personal centre of the shop's home page owner when the view is tapped, by building an
 * action and handing it to the dispatcher.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class HomePageClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public HomePageClickListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    // The action is built again on each tap, so it carries the uid that the page's item detail
    // holds at that moment.
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = ActionDispatcher.TYPE_PERSONAL_CENTER;
    // TYPE_PERSONAL_CENTER takes the shop's homePageUid as its parameter. For example, uid 42 gives
    // "&hpUid=42".
    actionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getItemDetail(this.page).shopInfo.homePageUid);
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.page), actionItem, null);
  }
}
