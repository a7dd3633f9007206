/*
 * On each click, posts a MapLocateToggleTask to the map view's handler. The task reads the
 * package-visible mapView field back from this listener to flip location tracking.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListMapView;

public final class CListMapLocateClickListener implements View.OnClickListener
{
    public CListMapLocateClickListener(CListMapView mapView)
    {
        this.mapView = mapView;
    }
    
    final CListMapView mapView;
    public final void onClick(View view)
    {
        CListMapView.getHandler(mapView).post(new MapLocateToggleTask(this));
    }
}
