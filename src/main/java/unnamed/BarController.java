package unnamed;

import android.view.View;

/** Shows the image viewer's bar, and hides it again after three seconds. */
public final class BarController
{
	private final View bar;
	private final Runnable hide = new Runnable()
	{
		@Override
		public void run()
		{
			bar.setVisibility(View.GONE);
		}
	};

	public BarController(View bar)
	{
		this.bar = bar;
	}

	public void showBar()
	{
		bar.setVisibility(View.VISIBLE);
		bar.removeCallbacks(hide);
		bar.postDelayed(hide, 3000);
	}

	public void toggleBar()
	{
		if(bar.getVisibility() == View.VISIBLE)
		{
			bar.removeCallbacks(hide);
			bar.setVisibility(View.GONE);
		}
		else
		{
			showBar();
		}
	}
}
