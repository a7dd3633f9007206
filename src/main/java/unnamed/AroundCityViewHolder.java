package unnamed;

import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Holds the city-name label that AroundCityAdapter keeps in a row's tag.
 */
public final class AroundCityViewHolder
{
  TextView label;

  public AroundCityViewHolder(WeShopAroundView paramWeShopAroundView)
  {
  }
}
