package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Gets the search box ready for typing by showing the cursor, clearing the hint and hiding the
 * hint view.
 */
public final class SearchBoxClickListener
  implements View.OnClickListener
{
  private WeShopAroundView aroundView;

  public SearchBoxClickListener(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void onClick(View paramView)
  {
    WeShopAroundView.getSearchEditText(this.aroundView).setCursorVisible(true);
    WeShopAroundView.getSearchEditText(this.aroundView).setHint(null);
    WeShopAroundView.getSearchHint(this.aroundView).setVisibility(View.GONE);
  }
}
