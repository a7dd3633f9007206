// Stand-in for Google Maps and its location client, which no registry serves here (see README, stubs/).
package com.google.android.gms.maps;

/** Stand-in: the map's controls; the compass can't be had here. */
public final class UiSettings
{
	public void setCompassEnabled(boolean enabled)
	{
	}
}
