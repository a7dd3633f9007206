// Stand-in for the Baidu location SDK, which no registry serves (see README, stubs/).
package com.baidu.location;

import android.location.Location;

/** Stand-in: a fix, read from one of Android's locations. */
public class BDLocation
{
	private final Location location;

	BDLocation(Location location)
	{
		this.location = location;
	}

	public double getLatitude()
	{
		return location.getLatitude();
	}

	public double getLongitude()
	{
		return location.getLongitude();
	}

	public float getRadius()
	{
		return location.getAccuracy();
	}

	public float getDerect()
	{
		return location.getBearing();
	}
}
