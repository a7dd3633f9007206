/*
 * Holds the views of one cart row, so WeShopCartView's list can reuse a row without looking each
 * view up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopCartView;

public final class CartItemViewHolder
{
  ImageView image;
  TextView countText;
  TextView deleteText;
  LinearLayout topLayout;
  TextView minusText;

  LinearLayout bottomLayout;
  ImageView thumbnail;
  TextView nameText;
  TextView priceText;
  TextView quantityText;
  TextView plusText;

  CartItemViewHolder(WeShopCartView paramWeShopCartView)
  {
  }
}
