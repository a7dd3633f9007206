/*
 * Releases map resources when the view is destroyed. It stops the location client when one exists,
 * then destroys the shared map view.
 */
package unnamed;

import cn.zhui.client3275282.view.CListMapView;

public final class MapDestroyCallback implements DestroyCallback
{
    public MapDestroyCallback(CListMapView mapView)
    {
        this.mapView = mapView;
    }
    
    private CListMapView mapView;
    public final void onDestroy()
    {
        if (CListMapView.getLocationClient(this.mapView) != null) {
            CListMapView.getLocationClient(this.mapView).stop();
        }
        CListMapView.getMapView().destroy();
    }
}
