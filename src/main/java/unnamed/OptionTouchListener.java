package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Shows a row as pressed while it is touched; the touch goes on to the row's click. */
final class OptionTouchListener implements View.OnTouchListener
{
	OptionTouchListener(OptionListAdapter adapter, int position)
	{
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
			v.setBackgroundColor(0xFFDDDDDD);
		else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			v.setBackgroundColor(0);
		return false;
	}
}
