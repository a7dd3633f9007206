package cn.zhui.client3275282;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import unnamed.UserInfo;

/**
 * The application: keeps the foreground activity that dialogs are built on, the template and
 * unread count the home screen reads, and the exit flag that a second back press checks.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks
{
	public static MyApplication instance;
	/** The foreground activity. */
	public static Activity currentActivity;
	public static int templateId;
	public static int unreadCount;
	public static boolean loggedIn;
	/** The source ids of the two links under the phone login. */
	public static String firstLinkSourceId;
	public static String secondLinkSourceId;
	/** The user logged in by phone. */
	public static UserInfo userInfo;
	/** Whether the app shows what it has without asking the server. */
	public static boolean offline;
	/** Whether the map SDK accepted the app's key: not until it says so, and its refusal clears it. */
	public boolean permissionGranted;
	private boolean exitPending;
	private final java.util.ArrayList<Activity> activities = new java.util.ArrayList<Activity>();

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(this);
	}

	public static void setExitPending(MyApplication app, boolean value)
	{
		app.exitPending = value;
	}

	public static boolean isExitPending(MyApplication app)
	{
		return app.exitPending;
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		currentActivity = activity;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle state)
	{
		currentActivity = activity;
		activities.add(activity);
	}

	/** Finishes every activity of the app that is still open. */
	public void exitAll()
	{
		for(Activity activity : new java.util.ArrayList<Activity>(activities))
			activity.finish();
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle state)
	{
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
		activities.remove(activity);
	}
}
