/*
 * Toggles location tracking on the map and is run through the map view's handler by
 * CListMapLocateClickListener. Turning on starts the location client if needed, applies its
 * configuration, requests a fix and enables the compass. Turning off stops the client and disables
 * the compass. The locate button's background shows the new state.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListMapView;

final class MapLocateToggleTask implements Runnable
{
    
    MapLocateToggleTask(CListMapLocateClickListener listener)
    {
        this.clickListener = listener;
    }

    private CListMapLocateClickListener clickListener;
    public final void run()
    {
        // The flag is flipped first and then read back, so the branch follows the new state; false
        // becomes true and takes the start branch.
        CListMapView.setLocating(this.clickListener.mapView, !CListMapView.isLocating(this.clickListener.mapView));
        if(CListMapView.isLocating(this.clickListener.mapView))
        {
            // The isStarted checks keep start and stop from being called on a client already in
            // that state.
            if(!CListMapView.getLocationClient(this.clickListener.mapView).isStarted())
                CListMapView.getLocationClient(this.clickListener.mapView).start();
            CListMapView.configureLocation(this.clickListener.mapView);
            CListMapView.getLocationClient(this.clickListener.mapView).requestLocation();
            CListMapView.getLocationOverlay(this.clickListener.mapView).enableCompass();
            CListMapView.getLocateButton(this.clickListener.mapView).setBackgroundResource(R.drawable.locator_fouse);
        }
        else
        {
            if(CListMapView.getLocationClient(this.clickListener.mapView).isStarted())
                CListMapView.getLocationClient(this.clickListener.mapView).stop();
            CListMapView.getLocationOverlay(this.clickListener.mapView).disableCompass();
            CListMapView.getLocateButton(this.clickListener.mapView).setBackgroundResource(R.drawable.locator);
        }
    }
}
