package unnamed;

import android.view.MotionEvent;

/** A page view's part of its activity's touches. */
public interface TouchEventListener
{
	void onTouchEvent(MotionEvent event);
}
