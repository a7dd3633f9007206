package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Highlights an article card while it is pressed; the tap itself goes on to its click. */
final class ArticleTouchListener implements View.OnTouchListener
{
	private ArticleListAdapter adapter;

	ArticleTouchListener(ArticleListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(adapter.activity.getResources().getColor(2131230815));
		else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			view.setBackgroundColor(adapter.activity.getResources().getColor(2131230813));
		return false;
	}
}
