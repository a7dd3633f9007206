/*
 * Resets the around view's shop paging for the chosen city and starts the view's load task on a
 * new background thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Picking a city closes the dialog, labels the choice and reloads shops from page 1 with a cleared
 * list.
 */
public final class AroundCityItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView aroundView;

  public AroundCityItemClickListener(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The tapped position indexes the view's own city list, so that list must match the dialog's
    // rows in order.
    WeShopAroundView.setSelectedCity(this.aroundView, (CityItem) WeShopAroundView.getCityList(this.aroundView).get(paramInt));
    WeShopAroundView.getCityDialog().dismiss();
    // Page 1, a last loaded position of -1 and an emptied shop list make the next load start fresh
    // instead of appending to the previous city's shops.
    WeShopAroundView.setPage(this.aroundView, 1);
    WeShopAroundView.setLastLoadedPosition(this.aroundView, -1);
    WeShopAroundView.getAroundShops(this.aroundView).clear();
    WeShopAroundView.getCityTextView(this.aroundView).setText(WeShopAroundView.getSelectedCity(this.aroundView).name);
    new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
  }
}
