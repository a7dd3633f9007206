/*
 * Receives location fixes and copies each into the map view's shared location data. It then shows
 * the fix through the location overlay and animates the map to it.
 */
package unnamed;

import cn.zhui.client3275282.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
    public MapLocationListener(CListMapView mapView) {
        this.mapView = mapView;
    }

    private CListMapView mapView;

    public final void onReceiveLocation(BDLocation location) {

        // A null fix is ignored, leaving the previous data on screen.
        if (location == null)
            return;
        CListMapView.getLocationData(mapView).latitude = location.getLatitude();
        CListMapView.getLocationData(mapView).longitude = location.getLongitude();
        CListMapView.getLocationData(mapView).accuracy = location.getRadius();
        // getRadius supplies the accuracy and getDerect the heading, both stored for the overlay.
        CListMapView.getLocationData(mapView).direction = location.getDerect();
        CListMapView.getLocationOverlay(mapView).setData(CListMapView.getLocationData(mapView));
        CListMapView.getMapView().refresh();
        // Degrees are scaled to millionths for GeoPoint, so 22.5 becomes 22500000. Message 1 from
        // the view's handler is passed along with the animation.
        CListMapView.getMapController(this.mapView).animateTo(
                new GeoPoint((int) (CListMapView.getLocationData(mapView).latitude * 1e6),
                        (int) (CListMapView.getLocationData(mapView).longitude * 1e6)), CListMapView
                        .getHandler(this.mapView).obtainMessage(1));
    }

    public final void onReceivePoi(BDLocation poiLocation) {
    }
}
