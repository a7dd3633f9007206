package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Reloads the page when the refresh button is let go. */
final class RefreshTouchListener implements View.OnTouchListener
{
	private HtmlModeInitializer initializer;

	RefreshTouchListener(HtmlModeInitializer initializer)
	{
		this.initializer = initializer;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_UP)
			initializer.owner.activity.webView.reload();
		return true;
	}
}
