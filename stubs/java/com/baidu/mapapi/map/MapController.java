// Stand-in for the Baidu map SDK, which no registry serves (see README, stubs/).
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in: moves its map's centre and zoom. */
public class MapController
{
	private final MapView map;

	MapController(MapView map)
	{
		this.map = map;
	}

	public void setZoom(int zoom)
	{
		map.zoom = zoom;
		map.requestLayout();
		map.invalidate();
	}

	public void setCenter(GeoPoint center)
	{
		map.center = center;
		map.requestLayout();
		map.invalidate();
	}

	public void enableClick(boolean enabled)
	{
		map.setClickable(enabled);
	}

	/** Moves at once, then sends the message when there is one. */
	public void animateTo(GeoPoint center, Message done)
	{
		setCenter(center);
		if(done != null)
			done.sendToTarget();
	}
}
