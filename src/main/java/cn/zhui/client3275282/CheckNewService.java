/*
 * Asks the server for news on a schedule and posts each new item as a notification that opens
 * BaseActivity with the answer's action. Every start command cancels the pending check and runs
 * one at once. The check reposts itself on the main handler after the set interval, and only
 * during the allowed hours does it start a thread for the request. The last ID received is saved
 * before notifying, so the next request asks only for what came after it.
 */
package cn.zhui.client3275282;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import org.json.JSONObject;

import java.util.Calendar;

import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.UrlHelper;

/**
 * The background check: within the set hours, every set interval, asks the server what is new and
 * shows it as a notification that opens it.
 */
public class CheckNewService extends Service
{
	private static final String CHANNEL = "news";
	private Handler handler;
	private final Runnable check = new Runnable()
	{
		@Override
		public void run()
		{
			// Hours, interval and vibration come from the app's preference file. The request state
			// sits in a separate file named settings.
			SharedPreferences settings = getSharedPreferences("cn.zhui.client3275282_preferences", MODE_PRIVATE);
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// The window includes the start hour and excludes the end hour. With the defaults of 8
			// and 22, a check at 21:59 asks the server and one at 22:00 does not.
			if(hour >= Integer.parseInt(settings.getString("starttime", "8")) && hour < Integer.parseInt(settings.getString("endtime", "22")))
			{
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						checkNew();
					}
				}).start();
			}
			// Rescheduled whether or not this round asked the server. The interval is in minutes:
			// the default 15 gives 900000 ms. A value that is not a number throws and stops the
			// loop.
			handler.postDelayed(this, Integer.parseInt(settings.getString("interval", "15")) * 60000L);
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();
		handler = new Handler();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Removing the pending run first keeps repeated start commands from running two loops side
		// by side.
		handler.removeCallbacks(check);
		handler.post(check);
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		handler.removeCallbacks(check);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	private void checkNew()
	{
		try
		{
			SharedPreferences state = getSharedPreferences("settings", MODE_PRIVATE);
			// On the first run LastID is empty, so the request carries an empty LastID.
			JSONObject answer = HttpClient.request(this, UrlHelper.getServerUrl(this, "") + "/client/CheckNew." + UrlHelper.extension + "?LastID=" + state.getString("CheckNewLastID", "") + UrlHelper.getCommonParams(this), 0, false, false);
			String id = answer.optString("ID");
			// An empty ID means nothing new, and the stored ID stays as it was.
			if(id.equals(""))
				return;
			state.edit().putString("CheckNewLastID", id).commit();
			Intent open = new Intent(this, BaseActivity.class);
			open.putExtra("ActionItem", new ActionItem(answer.getJSONObject("Action")));
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			Notification.Builder builder;
			// From API 26 a notification needs a channel; creating the same channel again on later
			// rounds is allowed.
			if(Build.VERSION.SDK_INT >= 26)
			{
				manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.setting_bgnotify), NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(this, CHANNEL);
			}
			else
			{
				builder = new Notification.Builder(this);
			}
			builder.setSmallIcon(R.drawable.icon_options).setContentTitle(answer.optString("Title")).setContentText(answer.optString("Message")).setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			if(getSharedPreferences("cn.zhui.client3275282_preferences", MODE_PRIVATE).getBoolean("vibrate", false))
				builder.setVibrate(new long[] { 0, 300 });
			// Always id 1, so each new item replaces the notification before it.
			manager.notify(1, builder.build());
		}
		catch(Exception e)
		{
			// Any failure is printed and the round is skipped. If it happens before the ID is
			// saved, the next round asks for the same news again.
			e.printStackTrace();
		}
	}
}
