// Stand-in for the Baidu map SDK, which no registry serves (see README, stubs/).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map (its tiles can't be had here): a plain view that holds its centre, zoom
 * and overlays, draws the overlays' markers and hands taps to them. Its children sit with their
 * bottom centre at their point, or at the top left without one.
 */
public class MapView extends ViewGroup
{
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;
	private final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context)
	{
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(0xffeeeeec);
	}

	public MapController getController()
	{
		return controller;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public void refresh()
	{
		invalidate();
	}

	/**
	 * This does nothing in the stub, so no zoom buttons appear, unlike the SDK's map, which shows
	 * its built-in zoom controls when this is on.
	 */
	public void setBuiltInZoomControls(boolean on)
	{
	}

	/**
	 * This is empty in the stub, as is onResume; the SDK's map pauses and resumes its rendering in
	 * these calls.
	 */
	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void destroy()
	{
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle state)
	{
		state.putInt("map_center_lat", center.getLatitudeE6());
		state.putInt("map_center_lng", center.getLongitudeE6());
		state.putInt("map_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state)
	{
		if(!state.containsKey("map_zoom"))
			return;
		center = new GeoPoint(state.getInt("map_center_lat"), state.getInt("map_center_lng"));
		zoom = state.getInt("map_zoom");
		requestLayout();
	}

	private double pixelsPerDegree()
	{
		return 256.0 * (1 << zoom) / 360;
	}

	Point toPixels(GeoPoint point)
	{
		return new Point((int) Math.round(getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) / 1e6 * pixelsPerDegree()),
				(int) Math.round(getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) / 1e6 * pixelsPerDegree()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			GeoPoint point = new GeoPoint(center.getLatitudeE6() + (int) ((getHeight() / 2 - event.getY()) / pixelsPerDegree() * 1e6),
					center.getLongitudeE6() + (int) ((event.getX() - getWidth() / 2) / pixelsPerDegree() * 1e6));
			for(int i = overlays.size() - 1; i >= 0; i--)
				if(overlays.get(i) instanceof ItemizedOverlay && ((ItemizedOverlay) overlays.get(i)).onTap(point, this))
					break;
		}
		return isClickable();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		for(Overlay overlay : overlays)
			overlay.draw(canvas, this);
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
		for(int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			GeoPoint point = child.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) child.getLayoutParams()).point : null;
			Point at = point == null ? new Point(child.getMeasuredWidth() / 2, child.getMeasuredHeight()) : toPixels(point);
			child.layout(at.x - child.getMeasuredWidth() / 2, at.y - child.getMeasuredHeight(), at.x + child.getMeasuredWidth() / 2, at.y);
		}
	}

	/** Stand-in: where a child of the map sits. */
	public static class LayoutParams extends ViewGroup.LayoutParams
	{
		GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int alignment)
		{
			super(width, height);
			this.point = point;
		}
	}
}
