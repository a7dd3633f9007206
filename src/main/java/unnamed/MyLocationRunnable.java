/*
 * Toggles the my-location mode of a CListGMapView's map. It keeps four things in step: the map's
 * location layer, the locate button's drawable, the compass, and the view's own flag, which
 * selects the branch on the next click.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationRunnable implements Runnable {
	private MapLocateClickListener owner;

	MyLocationRunnable(MapLocateClickListener listener) {
		owner = listener;
	}

	public final void run() {
		// Turning the mode off disables the location layer and the compass and restores the plain
		// map_locate drawable.
		if (CListGMapView.isMyLocationOn(owner.mapView)) {
			CListGMapView.getMap(owner.mapView).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(owner.mapView).setBackgroundResource(
					R.drawable.map_locate);
			CListGMapView.getMap(owner.mapView).getUiSettings()
					.setCompassEnabled(false);
			CListGMapView.setMyLocationOn(owner.mapView, false);
		} else {
			// Turning the mode on sets the flag before any GPS check, so the mode counts as on
			// even if the settings screen is opened.
			CListGMapView.getMap(owner.mapView).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(owner.mapView).setBackgroundResource(
					R.drawable.map_locate_blue);
			CListGMapView.getMap(owner.mapView).getUiSettings()
					.setCompassEnabled(true);
			CListGMapView.setMyLocationOn(owner.mapView, true);
			// With GPS off, the system location-source settings screen is opened and the camera is
			// not moved.
			if (!CListGMapView.isGpsEnabled(owner.mapView)) {
				Intent intent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				owner.mapView.startActivity(intent);
			} else if (CListGMapView.getLocationClient(owner.mapView) != null
					&& CListGMapView.getLocationClient(owner.mapView)
							.isConnected()
					&& CListGMapView.getLocationClient(owner.mapView)
							.getLastLocation() != null) {
				// The camera moves only when a connected client has a last known location, to it
				// at zoom 14.
				CListGMapView.getMap(owner.mapView).animateCamera(
						CameraUpdateFactory.newLatLngZoom(
								new LatLng(CListGMapView.getLocationClient(
										owner.mapView).getLastLocation()
										.getLatitude(),
										CListGMapView.getLocationClient(
												owner.mapView)
												.getLastLocation()
												.getLongitude()), 14));
			}
		}
	}
}
