package unnamed;

import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Caches the label of one city row; the constructor argument is not kept.
 */
public final class CategoryViewHolder
{
  TextView label;

  public CategoryViewHolder(WeShopAroundView paramWeShopAroundView)
  {
  }
}
