// Stand-in for the Baidu map SDK, which no registry serves (see README, stubs/).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in: the user's position as a dot, once it has one; the compass can't be had here. */
public class MyLocationOverlay extends Overlay
{
	private LocationData data;

	public MyLocationOverlay(MapView map)
	{
	}

	public void setData(LocationData data)
	{
		this.data = data;
	}

	public void enableCompass()
	{
	}

	public void disableCompass()
	{
	}

	@Override
	void draw(Canvas canvas, MapView map)
	{
		if(data == null)
			return;
		Point at = map.toPixels(new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
		Paint paint = new Paint();
		paint.setColor(0xff3465a4);
		canvas.drawCircle(at.x, at.y, 8, paint);
	}
}
