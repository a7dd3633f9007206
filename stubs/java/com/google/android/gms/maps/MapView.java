// Stand-in for Google Maps and its location client, which no registry serves here (see README, stubs/).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for the map view (its tiles can't be had here): a plain view that draws its map's
 * markers as dots; a tap on a marker shows the adapter's info window above it, a tap elsewhere
 * hides it.
 */
public class MapView extends ViewGroup
{
	private static final int MARKER_RADIUS = 12;
	private final GoogleMap map = new GoogleMap(this);
	private Marker shown;

	public MapView(Context context)
	{
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(0xffeeeeec);
	}

	public GoogleMap getMap()
	{
		return map;
	}

	private double pixelsPerDegree()
	{
		return 256.0 * Math.pow(2, map.zoom) / 360;
	}

	private Point toPixels(LatLng point)
	{
		// Latitude scales linearly here, at 256·2^zoom/360 pixels per degree, unlike Google Maps,
		// whose Mercator projection stretches latitude away from the equator.
		return new Point((int) Math.round(getWidth() / 2 + (point.longitude - map.target.longitude) * pixelsPerDegree()),
				(int) Math.round(getHeight() / 2 - (point.latitude - map.target.latitude) * pixelsPerDegree()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only the lift of a touch is handled, so drags neither pan nor zoom the map as Google
		// Maps gestures do.
		if(event.getAction() != MotionEvent.ACTION_UP)
			return true;
		removeAllViews();
		shown = null;
		for(int i = map.markers.size() - 1; i >= 0 && shown == null; i--)
		{
			Point at = toPixels(map.markers.get(i).getPosition());
			if(Math.hypot(at.x - event.getX(), at.y - event.getY()) <= MARKER_RADIUS)
				shown = map.markers.get(i);
		}
		if(shown != null && map.infoWindowAdapter != null)
		{
			View window = map.infoWindowAdapter.getInfoWindow(shown);
			if(window == null)
				window = map.infoWindowAdapter.getInfoContents(shown);
			if(window != null)
				addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setColor(0xffcc0000);
		for(Marker marker : map.markers)
		{
			Point at = toPixels(marker.getPosition());
			canvas.drawCircle(at.x, at.y, MARKER_RADIUS, paint);
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec)
	{
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		for(int i = 0; i < getChildCount() && shown != null; i++)
		{
			View child = getChildAt(i);
			Point at = toPixels(shown.getPosition());
			child.layout(at.x - child.getMeasuredWidth() / 2, at.y - MARKER_RADIUS - child.getMeasuredHeight(), at.x + child.getMeasuredWidth() / 2, at.y - MARKER_RADIUS);
		}
	}
}
