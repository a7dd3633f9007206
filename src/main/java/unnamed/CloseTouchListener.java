package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Dims the close button while it is pressed; the click itself still goes to its click listener. */
final class CloseTouchListener implements View.OnTouchListener
{
	CloseTouchListener(HtmlModeInitializer initializer)
	{
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		v.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 0.5f : 1f);
		return false;
	}
}
