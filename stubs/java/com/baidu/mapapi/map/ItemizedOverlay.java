// Stand-in for the Baidu map SDK, which no registry serves (see README, stubs/).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: markers drawn with one drawable, anchored at their bottom centre. A tap on the map
 * goes to onTap(GeoPoint, MapView), which hands a tap inside a marker to onTap(index).
 */
public class ItemizedOverlay extends Overlay
{
	private final Drawable marker;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView map)
	{
		this.marker = marker;
	}

	public void addItem(List<OverlayItem> list)
	{
		items.addAll(list);
	}

	protected boolean onTap(int index)
	{
		return false;
	}

	public boolean onTap(GeoPoint point, MapView map)
	{
		Point tap = map.toPixels(point);
		Rect bounds = marker.getBounds();
		for(int i = items.size() - 1; i >= 0; i--)
		{
			Point at = map.toPixels(items.get(i).getPoint());
			if(Math.abs(tap.x - at.x) <= bounds.width() / 2 && tap.y <= at.y && tap.y >= at.y - bounds.height())
				return onTap(i);
		}
		return false;
	}

	@Override
	void draw(Canvas canvas, MapView map)
	{
		Rect bounds = marker.getBounds();
		for(OverlayItem item : items)
		{
			Point at = map.toPixels(item.getPoint());
			marker.setBounds(at.x - bounds.width() / 2, at.y - bounds.height(), at.x + bounds.width() / 2, at.y);
			marker.draw(canvas);
			marker.setBounds(bounds);
		}
	}
}
