/*
 * Moves its first child vertically by half the drag distance. On release it records a step size
 * and starts ScrollHandler, which moves the child back through the static accessors for the
 * offset, the step and the scrolling flag.
 */
package cn.zhui.client3275282.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ScrollHandler;

/**
 * A frame whose content follows a vertical drag and, on release, slides back to its place in
 * steps run by ScrollHandler.
 */
public class MyScrollViewTo extends FrameLayout
{
	private final ScrollHandler handler = new ScrollHandler(this);
	private int offset;
	private int step;
	private boolean scrolling;
	private float startY;

	public MyScrollViewTo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			scrolling = false;
			// Adding twice the current offset makes the next move continue from where the content
			// already sits: with offset 30 and a touch at y=100, startY is 160, so a move to y=80
			// gives (160-80)/2 = 40.
			startY = event.getY() + offset * 2;
			// Returning true for the down event makes this view receive the rest of the gesture.
			return true;
		case MotionEvent.ACTION_MOVE:
			// The content moves at half the finger's speed; the first child must exist, or
			// scrollTo is called on null.
			offset = (int) (startY - event.getY()) / 2;
			getContentView(this).scrollTo(0, offset);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The step is a tenth of the offset, at least 1, with the opposite sign: offset 45
			// gives -4, offset -5 gives 1, and offset 0 gives 1.
			step = offset > 0 ? -Math.max(1, offset / 10) : Math.max(1, -offset / 10);
			scrolling = true;
			handler.sendEmptyMessage(0);
			return true;
		}
		return super.onTouchEvent(event);
	}

	public static int getOffset(MyScrollViewTo v)
	{
		return v.offset;
	}

	public static void setOffset(MyScrollViewTo v, int offset)
	{
		v.offset = offset;
	}

	public static void addOffset(MyScrollViewTo v, int delta)
	{
		v.offset += delta;
	}

	public static int getStep(MyScrollViewTo v)
	{
		return v.step;
	}

	public static boolean isScrolling(MyScrollViewTo v)
	{
		return v.scrolling;
	}

	public static View getContentView(MyScrollViewTo v)
	{
		return v.getChildAt(0);
	}
}
