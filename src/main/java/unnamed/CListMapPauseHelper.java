/*
 * Pauses the map held by CListMapView, reached through its static getMapView accessor.
 */
package unnamed;

import cn.zhui.client3275282.view.CListMapView;

public class CListMapPauseHelper
{
  public CListMapPauseHelper(CListMapView paramCListMapView)
  {
  }

  public void pauseMap()
  {
    CListMapView.getMapView().onPause();
  }
}
