/*
 * Passes a saved-state Bundle to the map returned by CListMapView's static getMapView, so that map
 * restores its state.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3275282.view.CListMapView;

public class CListMapRestoreHelper
{
  public CListMapRestoreHelper(CListMapView paramCListMapView)
  {
  }

  public void restoreState(Bundle paramBundle)
  {
    CListMapView.getMapView().onRestoreInstanceState(paramBundle);
  }
}
