package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class OwnerHomePageClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public OwnerHomePageClickListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = ActionDispatcher.TYPE_PERSONAL_CENTER;
    // Same TYPE_PERSONAL_CENTER as the home-page link, but it uses ownerUid. For example, uid 9
    // gives "&hpUid=9".
    actionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getItemDetail(this.page).shopInfo.ownerUid);
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.page), actionItem, null);
  }
}
