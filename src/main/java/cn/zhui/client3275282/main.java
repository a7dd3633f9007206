/*
 * Runs the home screen. A worker thread fetches the home data, the UI thread shows it, and then
 * the worker waits on a shared CountDownLatch for the splash and, when there is no login, the
 * anonymous registration. After that it fetches the server notice and posts it for display if its
 * ID is new. The location listener is registered in onCreate, and when no provider is enabled the
 * load starts right away. Static accessors give the helper classes access to this activity's
 * state.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.DownloadStartListener;
import unnamed.ExitPendingResetTask;
import unnamed.FocusTouchListener;
import unnamed.HideAnimationRunnable;
import unnamed.HideOnTouchListener;
import unnamed.HomeActionAdapter;
import unnamed.HomeData;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.LoadErrorRunnable;
import unnamed.LocationUpdateListener;
import unnamed.MainWebViewClient;
import unnamed.MenuGroup;
import unnamed.MenuGroupClickListener;
import unnamed.PreferenceEditor;
import unnamed.RegisterTask;
import unnamed.SplashImageLoadTask;
import unnamed.ToggleViewRunnable;
import unnamed.UpdateDialogRunnable;
import unnamed.UrlHelper;

/**
 * The home screen: the server's home data as an action grid, a menu-group list and the home web
 * page, with its splash image on top. Registers an anonymous account when there is no login, and
 * shows the server's notice once the registration and the splash are done.
 */
public class main extends Activity
{
	public static boolean registered;
	private static Handler handler;
	/**
	 * Static, so the registration task and the splash task can reach it through getLatch; it is
	 * replaced on each onCreate.
	 */
	private static CountDownLatch latch;
	private static boolean pageFinished;
	public ImageLoader imageLoader;
	private HomeData homeData;
	private PreferenceEditor settings;
	private View splashView;
	private Runnable hideSplashRunnable;
	private boolean splashLoaded;
	private GridView gridView;
	private ListView listView;
	private WebView webView;
	private LocationManager locationManager;
	private LocationUpdateListener locationListener;
	private Location location;
	private boolean loading;
	private Runnable loadRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		CookieSyncManager.createInstance(this);
		handler = new Handler();
		imageLoader = new ImageLoader();
		settings = new PreferenceEditor(getSharedPreferences("settings", MODE_PRIVATE));
		splashView = findViewById(R.id.main_splash);
		splashView.setOnTouchListener(new HideOnTouchListener(this));
		hideSplashRunnable = new HideAnimationRunnable(this);
		gridView = (GridView) findViewById(R.id.main_grid);
		listView = (ListView) findViewById(R.id.main_list);
		listView.setOnItemClickListener(new MenuGroupClickListener(this));
		webView = (WebView) findViewById(2131362070);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MainWebViewClient(this));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnTouchListener(new FocusTouchListener(this));
		// Scripts in the page call zhui.loading(value); such calls arrive off the UI thread, so
		// the view change is posted to the handler.
		webView.addJavascriptInterface(new Object()
		{
			@JavascriptInterface
			public void loading(String value)
			{
				handler.post(new ToggleViewRunnable(main.this, value));
			}
		}, "zhui");
		loadRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				loadHome();
			}
		};
		if(UrlHelper.loginString == null || UrlHelper.loginString.equals(""))
		{
			// Two counts: one for the registration started here and one for the splash; with a
			// login only the splash count remains.
			latch = new CountDownLatch(2);
			new RegisterTask(this).execute();
		}
		else
		{
			latch = new CountDownLatch(1);
		}
		// The background check service starts only when the "bgnotification" preference is on and
		// the connection_method string is "http".
		if(getSharedPreferences("cn.zhui.client3275282_preferences", MODE_PRIVATE).getBoolean("bgnotification", false) && getString(R.string.connection_method).equals("http"))
			startService(new Intent(this, CheckNewService.class));
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationUpdateListener(this);
		boolean listening = false;
		for(String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER })
		{
			if(locationManager.isProviderEnabled(provider))
			{
				// Asks for updates at most every 60000 ms with no minimum distance, for each
				// enabled provider.
				locationManager.requestLocationUpdates(provider, 60000, 0, locationListener);
				listening = true;
			}
		}
		// With no enabled provider no location will arrive, so the load is started here; when a
		// provider is listened to, this method does not start it.
		if(!listening)
		{
			loading = true;
			new Thread(loadRunnable).start();
		}
	}

	/** Loads the home data (on a worker thread), shows it, then waits for the splash and the registration before checking the notice. */
	private void loadHome()
	{
		try
		{
			// Requests Home.<extension> with the common parameters; a reply whose status is not
			// successful becomes an exception carrying the server's message, which the catch posts
			// as LoadErrorRunnable.
			final HomeData data = new HomeData(HttpClient.request(this, UrlHelper.getServerUrl(this, "") + "/client/Home." + UrlHelper.extension + "?" + UrlHelper.getCommonParams(this), 0, false, false));
			if(!data.status.success)
				throw new Exception(data.status.message);
			// showHome touches views, so it runs on the UI thread while this worker continues.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					showHome(data);
				}
			});
			// Blocks only the worker until every count is down; if a count is never released, the
			// splash timer and the notice check below never run.
			latch.await();
			// The hide is scheduled displayTime milliseconds after the wait ends, not after the
			// splash appears.
			if(splashLoaded)
				handler.postDelayed(hideSplashRunnable, data.splash.displayTime);
			JSONObject notice = HttpClient.request(this, UrlHelper.getServerUrl(this, "") + "/client/Notify." + UrlHelper.extension + "?" + UrlHelper.getCommonParams(this), 0, false, false);
			String id = notice.optString("ID");
			// A notice is shown only when its ID is not empty and differs from the one stored
			// under "NotifyLastID".
			if(!id.equals("") && !id.equals(settings.getString("NotifyLastID", "")))
				handler.post(new UpdateDialogRunnable(this, notice.optString("Url"), notice.optString("Message"), id, notice.optString("Date")));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			handler.post(new LoadErrorRunnable(this, e));
		}
	}

	private void showHome(HomeData data)
	{
		homeData = data;
		// These values go into static fields on MyApplication, where other screens can read them.
		MyApplication.templateId = data.templateId;
		MyApplication.unreadCount = data.unreadCount;
		MyApplication.firstLinkSourceId = data.firstLinkSourceId;
		MyApplication.secondLinkSourceId = data.secondLinkSourceId;
		gridView.setAdapter(new HomeActionAdapter(this, this, data.actions));
		ArrayList<String> titles = new ArrayList<String>();
		for(Object group : data.menuGroups)
			titles.add(((MenuGroup) group).title);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		// An empty address leaves the web view unloaded.
		if(!data.url.equals(""))
			webView.loadUrl(data.url);
		if(data.splash != null && !data.splash.imageUrl.equals(""))
		{
			new SplashImageLoadTask(this, this, (ImageView) findViewById(R.id.main_splash_image), data.splash.actions).execute(new String[] { data.splash.imageUrl });
		}
		else
		{
			// With no splash image nothing else releases the splash's count, so it is released
			// here.
			latch.countDown();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first back press only arms the exit and shows a toast; ExitPendingResetTask runs
		// 2000 ms later, and a second press before then reaches super, which handles the back key.
		if(keyCode == KeyEvent.KEYCODE_BACK && !MyApplication.isExitPending(MyApplication.instance))
		{
			MyApplication.setExitPending(MyApplication.instance, true);
			Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
			handler.postDelayed(new ExitPendingResetTask(MyApplication.instance), 2000);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		// Removes the listener registered in onCreate so location updates stop when the activity
		// is destroyed.
		locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	public static Handler getHandler()
	{
		return handler;
	}

	public static CountDownLatch getLatch()
	{
		return latch;
	}

	/** After the anonymous registration: the account is logged in. */
	public static void afterLogin(Context context)
	{
		MyApplication.loggedIn = true;
	}

	public static void setPageFinished(boolean finished)
	{
		pageFinished = finished;
	}

	public static HomeData getHomeData(main m)
	{
		return m.homeData;
	}

	public static PreferenceEditor getSettings(main m)
	{
		return m.settings;
	}

	public static View getSplashView(main m)
	{
		return m.splashView;
	}

	public static Runnable getHideSplashRunnable(main m)
	{
		return m.hideSplashRunnable;
	}

	public static void setSplashLoaded(main m, boolean loaded)
	{
		m.splashLoaded = loaded;
		// Besides storing the flag, this shows the splash when it loaded and removes it from the
		// layout when it did not.
		m.splashView.setVisibility(loaded ? View.VISIBLE : View.GONE);
	}

	public static GridView getGridView(main m)
	{
		return m.gridView;
	}

	public static boolean isBadgeEnabled(main m)
	{
		// Reads homeData, which is null until showHome has run.
		return m.homeData.badgeEnabled;
	}

	public static void setLocation(main m, Location location)
	{
		m.location = location;
	}

	public static Location getLocation(main m)
	{
		return m.location;
	}

	public static LocationManager getLocationManager(main m)
	{
		return m.locationManager;
	}

	public static boolean isLoading(main m)
	{
		return m.loading;
	}

	public static void setLoading(main m, boolean loading)
	{
		m.loading = loading;
	}

	public static Runnable getLoadRunnable(main m)
	{
		return m.loadRunnable;
	}
}
