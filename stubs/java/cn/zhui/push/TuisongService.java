// Stand-in for the outside push service, which cannot be had here (see README, stubs/).
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for the outside push service (a socket connection to the push server, which cannot be
 * had here): it starts and stops, and receives nothing.
 */
public class TuisongService extends Service
{
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.i("TuisongService", "push stand-in started");
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
