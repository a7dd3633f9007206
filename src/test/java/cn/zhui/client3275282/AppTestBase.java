package cn.zhui.client3275282;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;
import unnamed.UrlHelper;

/** Starts the server replacement on loopback and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	protected AppServer server;

	@Before
	public void startServer() throws Exception
	{
		server = new AppServer();
		serverUrl(server.getBaseUrl());
		UrlHelper.loginString = "";
		UrlHelper.location = "";
		main.registered = false;
	}

	/** A solid image of the given colour, already of the width the splash and hint icon are shown at. */
	protected String imageAtShownWidth(String colour)
	{
		int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels * 60 / 100;
		return server.getBaseUrl() + "/images/" + colour + ".png?Width=" + width + "&Height=50";
	}

	/** Points the app at the given server address (the ServerUrl setting). */
	protected static void serverUrl(String url)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("ServerUrl", url).commit();
	}

	/**
	 * The host's part that Robolectric leaves out: binding an app of targetSdkVersion 12 or lower,
	 * the platform makes the thread pool AsyncTask's default executor; and a phone's window is in
	 * touch mode, the app having been opened by a tap.
	 */
	@Before
	public void actAsTheHost()
	{
		AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	@After
	public void stopServer() throws InterruptedException
	{
		server.stop();
		// A home's loading thread and an SMS code's countdown outlive their test: they are ended here, so
		// that they post nothing into the next test (each interrupt cuts one second of a countdown short).
		for(Thread thread : Thread.getAllStackTraces().keySet())
			if(runs(thread, "loadHome"))
			{
				thread.interrupt();
				thread.join(5000);
			}
			else
				while(runs(thread, "runCountdown"))
				{
					thread.interrupt();
					Thread.sleep(5);
				}
	}

	private static boolean runs(Thread thread, String method)
	{
		return Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals(method));
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		while(!condition.getAsBoolean())
		{
			if(System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	protected static void advance(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The next activity the given one started, waiting for it. */
	protected static Intent nextStarted(Activity activity) throws InterruptedException
	{
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Launches the launcher and lets its start-up run until it opens the home screen. */
	protected main launchHome(Intent extras) throws InterruptedException
	{
		PhoneGap launcher = Robolectric.buildActivity(PhoneGap.class, extras).setup().get();
		Intent[] home = new Intent[1];
		waitFor(() -> {
			advance(500);
			for(Intent next; (next = shadowOf(launcher).getNextStartedActivity()) != null;)
				if(next.getComponent() != null && next.getComponent().getClassName().equals(main.class.getName()))
					home[0] = next;
			return home[0] != null;
		});
		return Robolectric.buildActivity(main.class, home[0]).setup().get();
	}

	/** The home screen with its data loaded, the location off. */
	protected main openHome() throws InterruptedException
	{
		setLocationOn(false);
		main home = launchHome(null);
		waitFor(() -> main.getHomeData(home) != null);
		return home;
	}

	/** Taps the home grid's cell. */
	protected static void tapHomeCell(main home, int position)
	{
		android.widget.GridView grid = main.getGridView(home);
		grid.getAdapter().getView(position, null, grid).performClick();
	}

	/** Builds the activity that the given one started next, as the system would. */
	protected static <T extends Activity> T startedActivity(Activity from, Class<T> type) throws InterruptedException
	{
		Intent next = nextStarted(from);
		if(!type.getName().equals(next.getComponent().getClassName()))
			throw new AssertionError("started " + next);
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The showing dialog whose message holds the text, or null. */
	protected static AlertDialog dialogSaying(String text)
	{
		for(Dialog dialog : ShadowDialog.getShownDialogs())
			if(dialog.isShowing() && dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains(text))
				return (AlertDialog) dialog;
		return null;
	}

	/** The showing dialog with the title shown last, or null. */
	protected static AlertDialog dialogTitled(String title)
	{
		AlertDialog found = null;
		for(Dialog dialog : ShadowDialog.getShownDialogs())
			if(dialog.isShowing() && dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
				found = (AlertDialog) dialog;
		return found;
	}

	/** The showing dialog whose positive button says the text, or null. */
	protected static AlertDialog dialogWithButton(String text)
	{
		for(Dialog dialog : ShadowDialog.getShownDialogs())
			if(dialog.isShowing() && dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) != null
					&& text.equals(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()))
				return (AlertDialog) dialog;
		return null;
	}

	protected static void setLocationOn(boolean on)
	{
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}
}
