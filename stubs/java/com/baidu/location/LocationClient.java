// Stand-in for the Baidu location SDK, which no registry serves (see README, stubs/).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the location client: while started, a request tells the listeners the newest last
 * position of Android's location service (null when it has none), on the main thread.
 */
public class LocationClient
{
	private final Context context;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context)
	{
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener)
	{
		listeners.add(listener);
	}

	public boolean isStarted()
	{
		return started;
	}

	public void start()
	{
		started = true;
	}

	public void stop()
	{
		started = false;
	}

	public int requestLocation()
	{
		if(!started)
			return 1;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		for(String provider : manager.getAllProviders())
		{
			Location location = manager.getLastKnownLocation(provider);
			if(location != null && (last == null || location.getTime() > last.getTime()))
				last = location;
		}
		final BDLocation fix = last == null ? null : new BDLocation(last);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				for(BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(fix);
			}
		});
		return 0;
	}
}
