// Stand-in for Google Maps and its location client, which no registry serves here (see README, stubs/).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in: makes camera moves. */
public final class CameraUpdateFactory
{
	public static CameraUpdate newLatLngZoom(LatLng target, float zoom)
	{
		return new CameraUpdate(target, zoom);
	}
}
