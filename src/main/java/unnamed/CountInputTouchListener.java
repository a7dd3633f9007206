package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Remembers the row whose input was touched, so that it gets the focus back when the list binds again. */
final class CountInputTouchListener implements View.OnTouchListener
{
	private OrderCartAdapter adapter;
	private int position;

	CountInputTouchListener(OrderCartAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_UP)
			adapter.focusedPosition = position;
		return false;
	}
}
