package unnamed;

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
    // Set before the request, so the scroll listener does not start a second load while this one
    // runs.
    WeShopAroundView.setLoading(this.aroundView, true);
    try
    {
      if (WeShopAroundView.getSelectedCity(this.aroundView) != null)
      {
        WeShopAroundView.setResponse(this.aroundView,
            DialogUtil.fetchAroundShops(WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getSelectedCity(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView),
                WeShopAroundView.getPage(this.aroundView), 10));
      }
      else
      {
        WeShopAroundView.setResponse(this.aroundView,
            DialogUtil.fetchAroundShops(WeShopAroundView.getActivity(this.aroundView), 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
      }
      if (WeShopAroundView.getResponse(this.aroundView).status.success)
      {
        WeShopAroundView.setCenterLat(this.aroundView, WeShopAroundView.getResponse(this.aroundView).center.latitude);
        WeShopAroundView.setCenterLng(this.aroundView, WeShopAroundView.getResponse(this.aroundView).center.longitude);
        // Shops are appended, not replaced, on the UI thread, where the adapter reads the list and
        // before finishLoading's update. Callers that start over clear the list and set page 1 first.
        final AroundShopsResponse response = WeShopAroundView.getResponse(this.aroundView);
        if (response != null && response.shops.size() > 0)
        {
          WeShopAroundView.getActivity(this.aroundView).runOnUiThread(new Runnable()
          {
            @Override
            public final void run()
            {
              for (int i = 0; i < response.shops.size(); i++)
              {
                WeShopAroundView.getAroundShops(AroundShopsLoadTask.this.aroundView).add(response.shops.get(i));
              }
            }
          });
        }
      }
      // Called whether the status is success or not. An exception clears the loading flag and
      // shows its error instead.
      WeShopAroundView.finishLoading(this.aroundView);
    }
    catch (final Exception localException)
    {
      localException.printStackTrace();
      // The scroll listener raised the page before a next page's load: a failed one is asked again.
      WeShopAroundView.decreasePage(this.aroundView);
      WeShopAroundView.setLoading(this.aroundView, false);
      WeShopAroundView.getActivity(this.aroundView).runOnUiThread(new Runnable()
      {
        @Override
        public final void run()
        {
          WeShopAroundView.showError(AroundShopsLoadTask.this.aroundView, WeShopAroundView.getActivity(AroundShopsLoadTask.this.aroundView), localException.getMessage());
        }
      });
    }
  }
}
