/*
 * Shows the app name in a full-screen text view, then fetches the Advert JSON on a background
 * thread and runs StartupAdvertTask on that same thread once the public advert field holds the
 * result. Two static latches, each created with a count of one in onCreate, are handed out through
 * static getters; a later onCreate replaces the latches of an earlier instance. continueStartup
 * loads the saved login string into UrlHelper, and openUrl starts main, views a url when one is
 * given, and finishes this activity.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;

import unnamed.Advert;
import unnamed.FadeOutSplashRunnable;
import unnamed.HttpClient;
import unnamed.PreferenceEditor;
import unnamed.StartupAdvertTask;
import unnamed.UrlHelper;

/**
 * The launcher: shows the server's start-up advert over its own screen, then goes on to the home
 * screen, opening the "url" extra if one was given.
 */
public class PhoneGap extends Activity
{
	public Handler handler;
	public LinearLayout splashLayout;
	public ImageView advertImage;
	public Advert advert;
	private FrameLayout rootLayout;
	private Runnable hideSplashRunnable;
	private boolean advertLoaded;
	private PreferenceEditor preferences;
	/**
	 * Static, so every instance shares them; each onCreate replaces both with new latches.
	 */
	private static CountDownLatch splashLatch;
	private static CountDownLatch advertLatch;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new Handler();
		hideSplashRunnable = new FadeOutSplashRunnable(this);
		splashLatch = new CountDownLatch(1);
		advertLatch = new CountDownLatch(1);
		rootLayout = new FrameLayout(this);
		TextView name = new TextView(this);
		name.setText(R.string.app_name);
		name.setTextSize(24);
		name.setGravity(Gravity.CENTER);
		rootLayout.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(rootLayout);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// The field is written before the task runs on this same thread, so the task sees
				// it. It is null when loading failed.
				advert = loadAdvert();
				new StartupAdvertTask(PhoneGap.this).run();
			}
		}).start();
	}

	/** The server's advert, or null when it has none or cannot be reached. */
	private Advert loadAdvert()
	{
		try
		{
			JSONObject json = HttpClient.request(this, UrlHelper.getServerUrl(this, "") + "/client/Advert." + UrlHelper.extension + "?" + UrlHelper.getCommonParams(this), 0, false, false);
			// A response without an "Advert" key gives null, as a failed request does; any
			// exception, including one from a null response, is caught below.
			return json.has("Advert") ? new Advert(json.getJSONObject("Advert")) : null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static CountDownLatch getSplashLatch()
	{
		return splashLatch;
	}

	public static CountDownLatch getAdvertLatch()
	{
		return advertLatch;
	}

	public static Runnable getHideSplashRunnable(PhoneGap p)
	{
		return p.hideSplashRunnable;
	}

	public static void setAdvertLoaded(PhoneGap p, boolean loaded)
	{
		p.advertLoaded = loaded;
	}

	public static boolean isAdvertLoaded(PhoneGap p)
	{
		return p.advertLoaded;
	}

	public static void setPreferences(PhoneGap p, PreferenceEditor editor)
	{
		p.preferences = editor;
	}

	public static PreferenceEditor getPreferences(PhoneGap p)
	{
		return p.preferences;
	}

	public static ViewGroup getRootLayout(PhoneGap p)
	{
		return p.rootLayout;
	}

	/** Runs under the advert: takes the saved login for the requests that follow. */
	public static void continueStartup(PhoneGap p)
	{
		// When nothing is saved under "loginstr", the default given here is stored instead.
		UrlHelper.loginString = p.getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
	}

	/** Goes on to the home screen, then opens the given url, if any. */
	public static void openUrl(PhoneGap p, String url)
	{
		Intent intent = new Intent(p, main.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running main and closes the activities above it
		// instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		p.startActivity(intent);
		// A null or empty url opens nothing more; otherwise the VIEW intent is started after main,
		// so it opens on top of it.
		if(url != null && !url.equals(""))
		{
			p.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		// Finishing takes the launcher out of the back stack, so back does not return to it.
		p.finish();
	}
}
