/*
 * Holds the map screen it was given and calls that screen's finish on every click, so the clicked
 * view itself is ignored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListGMapView;

/**
 * Closes the map screen when clicked.
 */
public final class MapBackClickListener
  implements View.OnClickListener
{
  private CListGMapView view;

  public MapBackClickListener(CListGMapView paramCListGMapView)
  {
    this.view = paramCListGMapView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.view.finish();
  }
}
