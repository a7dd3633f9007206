/*
 * Feeds a list of CityItem entries into list rows that show each city's name. Each row's TextView
 * is kept in an AroundCityViewHolder stored in the row's tag, so a recycled row skips the inflate
 * and the lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundCityAdapter extends BaseAdapter
{
  private WeShopAroundView aroundView;
  /**
   * The constructor replaces this list with the caller's own list, so later changes to that list
   * show after the next data-set notification.
   */
  private ArrayList cities = new ArrayList();
  private LayoutInflater inflater;

  public AroundCityAdapter(WeShopAroundView paramWeShopAroundView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.aroundView = paramWeShopAroundView;
    this.cities = paramArrayList;
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    this.inflater = ((LayoutInflater) paramBaseActivity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.cities.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.cities.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The row's position is its id, so ids are stable only while the list order stays the same.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AroundCityViewHolder localAroundCityViewHolder;
    // A recycled row is reused only when its tag is an AroundCityViewHolder; any other row is
    // replaced by a freshly inflated one.
    if (paramView != null && paramView.getTag() != null && paramView.getTag() instanceof AroundCityViewHolder)
    {
      localAroundCityViewHolder = (AroundCityViewHolder) paramView.getTag();
    }
    else
    {
      paramView = this.inflater.inflate(R.layout.around_city_item, null);
      localAroundCityViewHolder = new AroundCityViewHolder(this.aroundView);
      localAroundCityViewHolder.label = (TextView) paramView.findViewById(R.id.city_name);
      paramView.setTag(localAroundCityViewHolder);
    }
    CityItem localCityItem = (CityItem) this.cities.get(paramInt);
    // A null entry returns the row without setting its text.
    if (localCityItem != null)
    {
      localAroundCityViewHolder.label.setText(localCityItem.name);
    }
    return paramView;
  }
}
