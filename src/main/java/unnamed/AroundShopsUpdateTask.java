package unnamed;

import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Applies the response stored in WeShopAroundView to the shop list. On success it updates the map
 * center when one is given, creates the adapter the first time or refreshes it later, and passes
 * the paging info to the activity. On failure it shows the status message instead.
 */
public final class AroundShopsUpdateTask
  implements Runnable
{
  private WeShopAroundView aroundView;

  public AroundShopsUpdateTask(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void run()
  {
    DialogUtil.logDebug("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getAroundShops(this.aroundView).size());
    if (WeShopAroundView.getResponse(this.aroundView).status.success)
    {
      // The center is optional here and is skipped when null.
      if (WeShopAroundView.getResponse(this.aroundView).center != null)
      {
        WeShopAroundView.setCenterLat(this.aroundView, WeShopAroundView.getResponse(this.aroundView).center.latitude);
        WeShopAroundView.setCenterLng(this.aroundView, WeShopAroundView.getResponse(this.aroundView).center.longitude);
      }
      // The adapter is created once, over the shared shop list, and then set on the list view.
      // Later loads only append to that list, so a notification is enough.
      if (WeShopAroundView.getAroundAdapter(this.aroundView) == null)
      {
        WeShopAroundView.setAroundAdapter(this.aroundView,
            new AroundShopAdapter(this.aroundView, WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getAdapterConfig(this.aroundView),
                WeShopAroundView.getAroundShops(this.aroundView), WeShopAroundView.getShopListView(this.aroundView)));
        WeShopAroundView.getShopListView(this.aroundView).setAdapter(WeShopAroundView.getAroundAdapter(this.aroundView));
      }
      else
      {
        WeShopAroundView.getAroundAdapter(this.aroundView).notifyDataSetChanged();
      }
      // The response's paging info goes on to the activity.
      WeShopAroundView.getActivity(this.aroundView).setPageInfo(WeShopAroundView.getResponse(this.aroundView).pageInfo);
      // Of the answered loads, only a successful one clears the loading flag. On a refusal the error
      // is shown and the flag stays set.
      WeShopAroundView.setLoading(this.aroundView, false);
    }
    else
    {
      WeShopAroundView.showError(this.aroundView, WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getResponse(this.aroundView).status.message);
    }
  }
}
