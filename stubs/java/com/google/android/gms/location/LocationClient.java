// Stand-in for Google Maps and its location client, which no registry serves here (see README, stubs/).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Stand-in for the location client: once connected, its last location is the newest last position of Android's location service. */
public class LocationClient
{
	private final Context context;
	private boolean connected;

	public LocationClient(Context context)
	{
		this.context = context;
	}

	public void connect()
	{
		connected = true;
	}

	public void disconnect()
	{
		connected = false;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public Location getLastLocation()
	{
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		for(String provider : manager.getAllProviders())
		{
			Location location = manager.getLastKnownLocation(provider);
			if(location != null && (last == null || location.getTime() > last.getTime()))
				last = location;
		}
		return last;
	}
}
