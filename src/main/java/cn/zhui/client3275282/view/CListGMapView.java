/*
 * Builds an activity screen from code: a bar with back, title, retry (hidden) and locate buttons,
 * placed over a MapView. onCreate reads the "ActionItem" extra and connects a LocationClient,
 * which onDestroy disconnects. It then calls MapPresenter.retry, which loads the action's first
 * page on a worker thread. retry posts the outcome to handler: markers on success, or the retry
 * button and an error otherwise. The static accessors expose the map, locate button, location
 * flag, GPS state and client to the listener classes.
 */
package cn.zhui.client3275282.view;

import android.app.Activity;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import cn.zhui.client3275282.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DialogUtil;
import unnamed.GalleryItem;
import unnamed.GalleryState;
import unnamed.MapBackClickListener;
import unnamed.MapInfo;
import unnamed.MapLocateClickListener;
import unnamed.MapRetryClickListener;
import unnamed.MapTouchListener;
import unnamed.MarkerInfoWindowAdapter;

/**
 * The list page as a map (Google), its own screen ("ActionItem"): a marker for each item of the
 * page's list, a back button, a button for the user's position, and retry after a failed load.
 */
public class CListGMapView extends Activity
{
	public Handler handler = new Handler();
	public MapPresenter mapPresenter = new MapPresenter();
	private ActionItem action;
	private GoogleMap map;
	private LocationClient locationClient;
	private Button locateButton;
	private Button retryButton;
	private boolean myLocationOn;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The extra must be present, because its title is read right away.
		action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		Button back = new Button(this);
		back.setText(R.string.back);
		back.setOnClickListener(new MapBackClickListener(this));
		bar.addView(back);
		TextView title = new TextView(this);
		title.setText(action.title);
		// The title has weight 1, so it fills the space between the buttons.
		bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		retryButton = new Button(this);
		retryButton.setText(R.string.tag_retry);
		retryButton.setVisibility(View.GONE);
		retryButton.setOnClickListener(new MapRetryClickListener(this));
		bar.addView(retryButton);
		locateButton = new Button(this);
		locateButton.setBackgroundResource(R.drawable.map_locate);
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		bar.addView(locateButton);
		page.addView(bar);
		MapView mapView = new MapView(this);
		mapView.setOnTouchListener(new MapTouchListener(this));
		// A height of 0 with weight 1 gives the map all the space below the bar.
		page.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(page);
		map = mapView.getMap();
		map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
		locationClient = new LocationClient(this);
		// Connected here and disconnected in onDestroy.
		locationClient.connect();
		// The first load goes through the same path as a later retry.
		mapPresenter.retry();
	}

	@Override
	protected void onDestroy()
	{
		locationClient.disconnect();
		super.onDestroy();
	}

	/** Loads the page's items onto the map; a failed load offers retry until the map is touched. */
	public final class MapPresenter
	{
		public void retry()
		{
			// The button is hidden while a load runs and shown again only after a failure.
			retryButton.setVisibility(View.GONE);
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					GalleryState page = null;
					String error = null;
					try
					{
						// Always loads page 1 with empty parameters, so only the first page's
						// items become markers.
						page = DialogUtil.loadPageData(CListGMapView.this, action, "", 1, 0, "");
						// A refused page becomes an error carrying the server's message; a thrown
						// exception supplies its own message instead.
						if(!page.status.success)
							error = page.status.message;
					}
					catch(Exception e)
					{
						error = e.getMessage();
					}
					final GalleryState loaded = page;
					final String message = error;
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							// A null message means success.
							if(message == null)
							{
								showItems(loaded);
								return;
							}
							retryButton.setVisibility(View.VISIBLE);
							ActionDispatcher.showError(CListGMapView.this, message, null);
						}
					});
				}
			}).start();
		}

		/** The map handles the gesture itself. */
		public void onMapTouched()
		{
		}

		private void showItems(GalleryState page)
		{
			LatLng first = null;
			for(Object item : page.galleryItems)
			{
				MapInfo place = ((GalleryItem) item).detail.mapInfo;
				// Items with an empty latitude or longitude get no marker. parseDouble throws on
				// text that is not a number.
				if(place.latitude.equals("") || place.longitude.equals(""))
					continue;
				LatLng point = new LatLng(Double.parseDouble(place.latitude), Double.parseDouble(place.longitude));
				map.addMarker(new MarkerOptions().position(point).title(place.title));
				// Only the first valid point positions the camera; the points after it just get
				// markers.
				if(first == null)
					first = point;
			}
			if(first != null)
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 14));
		}
	}

	public static GoogleMap getMap(CListGMapView v)
	{
		return v.map;
	}

	public static View getLocateButton(CListGMapView v)
	{
		return v.locateButton;
	}

	public static boolean isMyLocationOn(CListGMapView v)
	{
		return v.myLocationOn;
	}

	public static void setMyLocationOn(CListGMapView v, boolean on)
	{
		v.myLocationOn = on;
	}

	public static boolean isGpsEnabled(CListGMapView v)
	{
		// Reads whether the system GPS provider is enabled at the time of the call.
		return ((LocationManager) v.getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static LocationClient getLocationClient(CListGMapView v)
	{
		return v.locationClient;
	}
}
