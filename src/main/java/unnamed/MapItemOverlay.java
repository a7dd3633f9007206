/*
 * Marker overlay for a list of gallery items. The constructor builds one marker per item that has
 * both coordinates and appends it to the map view's shared overlay-item list. onTap turns a first
 * tap on a marker into a popup and a second tap on the same marker into that item's action. The
 * tapped index is kept in CListMapView, and the map-level onTap hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client3275282.MapCardActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay 
{
    private CListMapView mapView;
    private ArrayList items;
    private TextView titleText;
    private GeoPoint points[];
    /**
     * Maps marker index to item position. For example, items 0 and 2 having coordinates while item
     * 1 does not gives markers 0 and 1, with itemIndexes [0, 2].
     */
    private ArrayList<Integer> itemIndexes = new ArrayList<Integer>();
    
    public MapItemOverlay(CListMapView mapView, Drawable mark, ArrayList items, MapView mMapView)
    { 
    	super(mark, mMapView);
        this.mapView = mapView;
        
        this.items = items;
        // Sized to all items; entries for items without coordinates stay null.
        this.points = new GeoPoint[items.size()];
        for(int i = 0; i < this.points.length; i ++)
        {
            if(!((GalleryItem)items.get(i)).detail.mapInfo.latitude.equals("") &&
                !((GalleryItem)items.get(i)).detail.mapInfo.longitude.equals(""))
            {
            	// Coordinates are parsed as decimal degrees and truncated to millionths, so "22.5"
            	// becomes 22500000. A non-numeric string throws NumberFormatException out of the
            	// constructor.
            	points[i] = new GeoPoint((int)(Double.parseDouble(((GalleryItem)items.get(i)).detail.mapInfo.latitude)*1E6),
            			(int)(Double.parseDouble(((GalleryItem)items.get(i)).detail.mapInfo.longitude)*1E6));
            	OverlayItem item = new OverlayItem(this.points[i], "", "");
            	CListMapView.getOverlayItems(mapView).add(item);
            	// itemIndexes receives each item position in the same order its marker is
            	// appended.
            	this.itemIndexes.add(i);
            }
        }
    }

    /**
     * index is compared with the last tapped marker to tell a second tap from a first one. It
     * counts the markers; itemIndexes gives each marker's item.
     */
    protected final boolean onTap(int index) 
    {  
    	//再次点击同一标注时执行其动作，否则显示气泡
    	if(CListMapView.getTappedIndex(this.mapView) == index)
    	{
    		// The stored tapped index equals index here, and it is looked up through itemIndexes
    		// to get the item.
    		final GalleryItem item = (GalleryItem)items.get(this.itemIndexes.get(CListMapView.getTappedIndex(this.mapView)));
	        if(item.actions != null && item.actions.size() > 0)
	        {
	            // Defaults to the first action but takes the first one flagged isDefault instead;
	            // actions [A, B(default), C] yield B.
	            ActionItem action = (ActionItem)item.actions.get(0);
	            for(int i = 0; i < item.actions.size(); i ++)
	            {
	                if(((ActionItem)item.actions.get(i)).isDefault)
	                {
	                    action = (ActionItem)item.actions.get(i);
	                    break;
	                }
	            }

	            if(action != null)
	            {
	            	// Clearing the tapped index makes the next tap on this marker show the popup
	            	// again rather than repeating the action.
	            	CListMapView.setTappedIndex(this.mapView, -1);
	            	// Type 16 does not go through ActionDispatcher. It opens MapCardActivity with
	            	// NEW_TASK, isExtends set and the item's map info stored in the bundle under
	            	// "mapitem".
	            	if(action.actionType == 16)
	            	{
	            	    final Intent intent = new Intent(CListMapView.getActivity(this.mapView), MapCardActivity.class);
	            	    intent.putExtra("isExtends", true);
	            	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                    final Bundle bundle = new Bundle();
	                    bundle.putSerializable("mapitem", item.detail.mapInfo);
	                    intent.putExtras(bundle);
	                    CListMapView.getActivity(this.mapView).startActivity(intent);
	                    return true;
	            	}
	                ActionDispatcher.dispatch(CListMapView.getActivity(this.mapView), action, null);
	            }
	            // An item with no actions falls through with its tapped index kept, so later taps
	            // on it land here again and only return true.
	            return true;
	        } 
    	}
    	else
    	{ 
    		//点击了另一个标注，在其位置显示气泡
	        GeoPoint p = ((OverlayItem)CListMapView.getOverlayItems(mapView).get(index)).getPoint();  
	        // Re-lays out the single shared popup at the tapped marker's point, so only one popup
	        // shows at a time.
	        CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(),new MapView.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, p, 1));  
	        CListMapView.getPopupView().setVisibility(View.VISIBLE);
	        titleText = (TextView)CListMapView.getPopupView().findViewById(R.id.map_item_text1);  
	        titleText.setText(((GalleryItem)items.get(this.itemIndexes.get(index))).detail.mapInfo.title);  

	        // Remembers this marker so a second tap on it runs the action.
	        CListMapView.setTappedIndex(this.mapView, index);
	    }
        
        return true;
    } 
    
    /**
     * A tap anywhere on the map hides the popup first, then leaves hit-testing to the base class.
     */
    public final boolean onTap(GeoPoint pt, MapView mapView) 
	{  
        CListMapView.getPopupView().setVisibility(View.GONE);
	    return super.onTap(pt,mapView);
	}
}
