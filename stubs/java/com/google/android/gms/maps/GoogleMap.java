// Stand-in for Google Maps and its location client, which no registry serves here (see README, stubs/).
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/** Stand-in: the map of a MapView, holding its markers, camera, my-location layer and info window adapter. */
public final class GoogleMap
{
	final MapView view;
	final ArrayList<Marker> markers = new ArrayList<Marker>();
	LatLng target = new LatLng(0, 0);
	float zoom = 12;
	private final UiSettings uiSettings = new UiSettings();
	InfoWindowAdapter infoWindowAdapter;

	GoogleMap(MapView view)
	{
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options)
	{
		Marker marker = new Marker(options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public void moveCamera(CameraUpdate update)
	{
		target = update.target;
		zoom = update.zoom;
		view.requestLayout();
		view.invalidate();
	}

	public void animateCamera(CameraUpdate update)
	{
		moveCamera(update);
	}

	/** The location layer draws nothing here. */
	public void setMyLocationEnabled(boolean enabled)
	{
	}

	public UiSettings getUiSettings()
	{
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter)
	{
		infoWindowAdapter = adapter;
	}

	/** Stand-in: makes the view of a marker's info window. */
	public interface InfoWindowAdapter
	{
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}
}
