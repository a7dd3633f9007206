package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Sets up the map for a loaded page: centres on the first gallery item that has coordinates, adds
 * a marker overlay and a hidden popup.
 */
public final class MapInitTask implements Runnable
{
	public MapInitTask(CListMapView mapView)
	{
		this.mapView = mapView;
	}
	
	private CListMapView mapView;
	public final void run()
	{
		// Centres on the first gallery item that has coordinates, as the overlay skips those without.
		// GeoPoint takes millionths of a degree, so 39.915 becomes 39915000.
		GeoPoint firstPoint = null;
		for(Object item : CListMapView.getPageData(this.mapView).galleryItems)
		{
			MapInfo place = ((GalleryItem)item).detail.mapInfo;
			if(!place.latitude.equals("") && !place.longitude.equals(""))
			{
				firstPoint = new GeoPoint((int)(Double.parseDouble(place.latitude)*1e6), (int)(Double.parseDouble(place.longitude)*1e6));
				break;
			}
		}
        CListMapView.getMapController(this.mapView).setZoom(14);   
        if(firstPoint != null)
            CListMapView.getMapController(this.mapView).setCenter(firstPoint);
        CListMapView.getMapController(this.mapView).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        
        Drawable mark= this.mapView.getResources().getDrawable(R.drawable.markicon);   
        // The marker drawable gets its intrinsic size as bounds; with empty bounds a drawable
        // draws nothing.
        mark.setBounds(0, 0, mark.getIntrinsicWidth(), mark.getIntrinsicHeight());
        CListMapView.setOverlay(this.mapView, new MapItemOverlay(this.mapView, mark,
        		CListMapView.getPageData(this.mapView).galleryItems, CListMapView.getMapView()));
        // The overlay is attached to the map first, then filled with items, then the map is
        // refreshed so markers appear.
        CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(this.mapView));
        //初始化overlay
        CListMapView.getOverlay(this.mapView).addItem(CListMapView.getOverlayItems(this.mapView));
        
        CListMapView.getMapView().refresh(); 
                 
        CListMapView.setPopupView(CListMapView.getActivity(
                this.mapView).getLayoutInflater().inflate(R.layout.map_pop_up, null));
        // The popup is added once with no position and kept GONE. Marker taps later move and show
        // it.
        CListMapView.getMapView().addView(CListMapView.getPopupView(),
                new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        null, 0));
        CListMapView.getPopupView().setVisibility(View.GONE);
	}
}
