/*
 * Tells the view's map presenter each time the map view is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.view.CListGMapView;

public final class MapTouchListener
  implements View.OnTouchListener
{
  private CListGMapView view;

  public MapTouchListener(CListGMapView paramCListGMapView)
  {
    this.view = paramCListGMapView;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.view.mapPresenter.onMapTouched();
    // Returning false leaves the event unconsumed, so the map still handles the gesture.
    return false;
  }
}
