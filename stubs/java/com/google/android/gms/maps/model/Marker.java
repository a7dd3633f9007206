// Stand-in for Google Maps and its location client, which no registry serves here (see README, stubs/).
package com.google.android.gms.maps.model;

/** Stand-in: a marker on the map. */
public final class Marker
{
	private final LatLng position;
	private final String title;

	public Marker(MarkerOptions options)
	{
		position = options.position;
		title = options.title;
	}

	public LatLng getPosition()
	{
		return position;
	}

	public String getTitle()
	{
		return title;
	}
}
