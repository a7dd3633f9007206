/*
 * Decides whether to show the startup advert and orders startup with two latches. It posts the
 * splash build when popupInterval minutes have passed since the stored last popup time, then waits
 * on the advert latch. If the advert loaded, it schedules the hide and stores now as the last
 * popup time; otherwise it releases the splash latch itself. It then posts the startup
 * continuation and waits on the splash latch before opening the intent URL.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3275282.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StartupAdvertTask implements Runnable
{
	final PhoneGap activity;

	public StartupAdvertTask(PhoneGap activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentDate = new Date();
		SharedPreferences preferences = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		PhoneGap.setPreferences(activity, new PreferenceEditor(preferences));

		try
		{
			if(activity.advert != null)
			{
				Date lastAdvPopupDate = dateFormatter.parse(PhoneGap.getPreferences(activity).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
				// With the default 1900 date and a 30-minute interval, the deadline is long past,
				// so a first launch shows the advert.
				lastAdvPopupDate.setTime(lastAdvPopupDate.getTime() + activity.advert.popupInterval * 1000 * 60);

				if(lastAdvPopupDate.before(currentDate))
				{
					activity.handler.post(new SplashLayoutRunnable(this));
				}
				else
				{
					PhoneGap.getAdvertLatch().countDown();
				}
			}
			else
			{
				PhoneGap.getAdvertLatch().countDown();
			}

			PhoneGap.getAdvertLatch().await();

			if(PhoneGap.isAdvertLoaded(activity))
			{
				activity.handler.post(new SplashHideDelayRunnable(this));
				PhoneGap.getPreferences(activity).putString("LastAdvPopupDate", dateFormatter.format(currentDate));
			}
			else
			{
				PhoneGap.getSplashLatch().countDown();
			}

			activity.handler.post(new StartupContinueRunnable(this));
			PhoneGap.getSplashLatch().await();
			activity.handler.post(new OpenUrlFromIntentRunnable(this));
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
