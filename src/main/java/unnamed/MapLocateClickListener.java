/*
 * On click, posts a MyLocationRunnable to the map view's handler; that runnable toggles the
 * my-location mode.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListGMapView;

public final class MapLocateClickListener implements View.OnClickListener {
	final CListGMapView mapView;
	
	public MapLocateClickListener(CListGMapView view) {
		this.mapView = view;
	}
	
	public final void onClick(View v) {
		this.mapView.handler.post(new MyLocationRunnable(this));
	}
}
