package unnamed;

import android.widget.TextView;

import cn.zhui.client3275282.component.RoundImageView;
import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Holds one shop row's image, discount badge, name, hours and address views, for
 * AroundShopAdapter's reuse of rows.
 */
public final class AroundShopViewHolder
{
  RoundImageView image;
  TextView discount;
  TextView name;
  TextView hours;
  TextView address;

  public AroundShopViewHolder(WeShopAroundView paramWeShopAroundView)
  {
  }
}
