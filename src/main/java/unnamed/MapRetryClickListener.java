/*
 * Forwards a click on the map screen's retry control to the view's mapPresenter, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListGMapView;

public final class MapRetryClickListener
  implements View.OnClickListener
{
  private CListGMapView view;

  public MapRetryClickListener(CListGMapView paramCListGMapView)
  {
    this.view = paramCListGMapView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.view.mapPresenter.retry();
  }
}
