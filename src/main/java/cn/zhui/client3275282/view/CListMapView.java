/*
 * Shows the action's list as markers on a Baidu map with a button for the user's own position.
 * init first initialises the map manager with the app's key, then builds the MapView, its
 * controller, the location overlay, a location client with a MapLocationListener and the locate
 * button, registers HostLifecycle and fetches page 1 on a new thread. The result returns through
 * the handler to showPage, which on success keeps the page, hands it to the activity and posts a
 * MapInitTask. The map view and popup are static fields, shared by every instance and replaced by
 * each init, while the other map objects belong to the instance and reach other classes through
 * static accessors that take the view.
 */
package cn.zhui.client3275282.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CListMapLocateClickListener;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.DialogUtil;
import unnamed.GalleryState;
import unnamed.MapDestroyCallback;
import unnamed.MapInitTask;
import unnamed.MapItemOverlay;
import unnamed.MapLocationListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.NetworkErrorListener;

/**
 * The list page as a map (Baidu): a marker for each item of the page's list at its coordinates,
 * and a button that follows the user's position. The map follows the host's pause, resume, saved
 * state and end.
 */
public class CListMapView extends RelativeLayout
{
	/**
	 * Static, so getMapView and configureLocation work without an instance; each init replaces it
	 * with its own map.
	 */
	private static MapView mapView;
	/**
	 * Static as well; only setPopupView and getPopupView touch it here.
	 */
	private static View popupView;
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem action;
	private GalleryState pageData;
	private MapController mapController;
	private LocationClient locationClient;
	/**
	 * Built with the view, so getLocationData never returns null even before a position arrives.
	 */
	private LocationData locationData = new LocationData();
	private MyLocationOverlay locationOverlay;
	private MapItemOverlay overlay;
	private ArrayList overlayItems = new ArrayList();
	private Button locateButton;
	/**
	 * Starts at -1 and changes only through setTappedIndex.
	 */
	private int tappedIndex = -1;
	private boolean locating;

	public CListMapView(Context context)
	{
		super(context);
	}

	/** Shows the map of the action's list, loading its first page. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.action = action;
		// Initialised before the MapView below is created, with the key from string resources and
		// a NetworkErrorListener for the manager's callbacks.
		new BMapManager(activity.getApplicationContext()).init(activity.getString(R.string.baidu_map_key), new NetworkErrorListener());
		mapView = new MapView(activity);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mapController = mapView.getController();
		locationOverlay = new MyLocationOverlay(mapView);
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(new MapLocationListener(this));
		locateButton = new Button(activity);
		locateButton.setBackgroundResource(R.drawable.locator);
		locateButton.setOnClickListener(new CListMapLocateClickListener(this));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT);
		// Only right alignment is set, so the button sits at the top right; added after the map,
		// it is drawn above it.
		addView(locateButton, params);
		// Registered on the application, so it hears every activity; each callback compares with
		// the host by identity before acting.
		activity.getApplication().registerActivityLifecycleCallbacks(new HostLifecycle());
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Runs off the thread that built the view; success and failure both go back
					// through the handler, because views may only be changed on their own thread.
					final GalleryState page = DialogUtil.loadPageData(CListMapView.this.activity, CListMapView.this.action, "", 1, 0, "");
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							showPage(page);
						}
					});
				}
				catch(final Exception e)
				{
					// Any exception ends this load with its message in an error dialog; no second
					// attempt is made.
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							ActionDispatcher.showError(CListMapView.this.activity, e.getMessage(), null);
						}
					});
				}
			}
		}).start();
	}

	private void showPage(GalleryState page)
	{
		// A refused page shows the server's message and leaves pageData and the map as they were.
		if(!page.status.success)
		{
			ActionDispatcher.showError(activity, page.status.message, page.status);
			return;
		}
		pageData = page;
		activity.bindPageState(page);
		// Posted rather than run, so map setup happens in a later turn of the handler with
		// pageData already set.
		handler.post(new MapInitTask(this));
	}

	/** Hands the host activity's pause, resume, saved state and end to the map. */
	private final class HostLifecycle implements Application.ActivityLifecycleCallbacks
	{
		private final MapResumeCallback resume = new MapResumeCallback(CListMapView.this);
		private final CListMapPauseHelper pause = new CListMapPauseHelper(CListMapView.this);
		private final MapSaveStateCallback save = new MapSaveStateCallback(CListMapView.this);
		private final CListMapRestoreHelper restore = new CListMapRestoreHelper(CListMapView.this);
		private final MapDestroyCallback destroy = new MapDestroyCallback(CListMapView.this);

		@Override
		public void onActivityPostCreated(Activity a, Bundle state)
		{
			// Restores only when the host is recreated with saved state; a fresh start passes
			// null.
			if(a == activity && state != null)
				restore.restoreState(state);
		}

		@Override
		public void onActivityResumed(Activity a)
		{
			if(a == activity)
				resume.onResume();
		}

		@Override
		public void onActivityPaused(Activity a)
		{
			if(a == activity)
				pause.pauseMap();
		}

		@Override
		public void onActivitySaveInstanceState(Activity a, Bundle state)
		{
			if(a == activity)
				save.onSaveState(state);
		}

		@Override
		public void onActivityDestroyed(Activity a)
		{
			if(a != activity)
				return;
			destroy.onDestroy();
			// Removed once the map is torn down, since a callback registered on the application
			// would otherwise keep this view reachable after its activity ends.
			a.getApplication().unregisterActivityLifecycleCallbacks(this);
		}

		@Override
		public void onActivityCreated(Activity a, Bundle state)
		{
		}

		@Override
		public void onActivityStarted(Activity a)
		{
		}

		@Override
		public void onActivityStopped(Activity a)
		{
		}
	}

	public static MapView getMapView()
	{
		return mapView;
	}

	public static View getPopupView()
	{
		return popupView;
	}

	public static void setPopupView(View view)
	{
		popupView = view;
	}

	public static Activity getActivity(CListMapView v)
	{
		return v.activity;
	}

	public static Handler getHandler(CListMapView v)
	{
		return v.handler;
	}

	public static GalleryState getPageData(CListMapView v)
	{
		return v.pageData;
	}

	public static MapController getMapController(CListMapView v)
	{
		return v.mapController;
	}

	public static LocationClient getLocationClient(CListMapView v)
	{
		return v.locationClient;
	}

	public static LocationData getLocationData(CListMapView v)
	{
		return v.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView v)
	{
		return v.locationOverlay;
	}

	public static View getLocateButton(CListMapView v)
	{
		return v.locateButton;
	}

	public static MapItemOverlay getOverlay(CListMapView v)
	{
		return v.overlay;
	}

	public static void setOverlay(CListMapView v, MapItemOverlay overlay)
	{
		v.overlay = overlay;
	}

	public static ArrayList getOverlayItems(CListMapView v)
	{
		return v.overlayItems;
	}

	public static int getTappedIndex(CListMapView v)
	{
		return v.tappedIndex;
	}

	public static void setTappedIndex(CListMapView v, int index)
	{
		v.tappedIndex = index;
	}

	public static boolean isLocating(CListMapView v)
	{
		return v.locating;
	}

	public static void setLocating(CListMapView v, boolean locating)
	{
		v.locating = locating;
	}

	/** Puts the user's position on the map, once. */
	public static void configureLocation(CListMapView v)
	{
		// The contains check stops repeated calls from adding the overlay twice; it acts on the
		// static mapView, the map of the latest init.
		if(!mapView.getOverlays().contains(v.locationOverlay))
			mapView.getOverlays().add(v.locationOverlay);
	}
}
