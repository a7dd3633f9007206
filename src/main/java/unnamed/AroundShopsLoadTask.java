package unnamed;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Fetches one page of up to 10 shops for the selected city and keyword, and appends them to the
 * shared list.
 */
public final class AroundShopsLoadTask
  implements Runnable
{
  private WeShopAroundView aroundView;

  public AroundShopsLoadTask(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void run()
  {
    int i = 0;
    // Set before the request, so the scroll listener does not start a second load while this one
    // runs.
    WeShopAroundView.setLoading(this.aroundView, true);
    try
    {
      if (WeShopAroundView.getSelectedCity(this.aroundView) != null)
      {
        WeShopAroundView localWeShopAroundView = this.aroundView;
        BaseActivity localBaseActivity = WeShopAroundView.getActivity(this.aroundView);
        String str = WeShopAroundView.getSearchRequest(this.aroundView).url;
        WeShopAroundView.setResponse(localWeShopAroundView,
            DialogUtil.fetchAroundShops(localBaseActivity, WeShopAroundView.getSelectedCity(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView),
                WeShopAroundView.getPage(this.aroundView), 10));
      }
      else
      {
        WeShopAroundView localWeShopAroundView = this.aroundView;
        BaseActivity localBaseActivity = WeShopAroundView.getActivity(this.aroundView);
        String str = WeShopAroundView.getSearchRequest(this.aroundView).url;
        WeShopAroundView.setResponse(localWeShopAroundView,
            DialogUtil.fetchAroundShops(localBaseActivity, 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
      }
      if (WeShopAroundView.getResponse(this.aroundView).status.success)
      {
        WeShopAroundView.setCenterLat(this.aroundView, WeShopAroundView.getResponse(this.aroundView).center.latitude);
        WeShopAroundView.setCenterLng(this.aroundView, WeShopAroundView.getResponse(this.aroundView).center.longitude);
        // Shops are appended, not replaced. Callers that start over clear the list and set page 1
        // first.
        if (WeShopAroundView.getResponse(this.aroundView) != null && WeShopAroundView.getResponse(this.aroundView).shops.size() > 0)
        {
          for (; i < WeShopAroundView.getResponse(this.aroundView).shops.size(); i++)
          {
            WeShopAroundView.getAroundShops(this.aroundView).add(WeShopAroundView.getResponse(this.aroundView).shops.get(i));
          }
        }
      }
      // Called whether the status is success or not. An exception skips it and leaves the loading
      // flag set.
      WeShopAroundView.finishLoading(this.aroundView);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
