package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class LinkAltClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public LinkAltClickListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    // The dispatch happens only when the network is available; with no network the click has no effect
    // here.
    if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.page)))
      ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.page), WeShopDetailPageView.getItemDetail(this.page).shopInfo.homePageAction, null);
  }
}
