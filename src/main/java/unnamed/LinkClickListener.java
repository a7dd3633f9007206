package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class LinkClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public LinkClickListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    // The dispatch happens only when the network is available; otherwise the click does nothing.
    if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.page)))
      ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.page), WeShopDetailPageView.getItemDetail(this.page).shopInfo.homePageAction, null);
  }
}
