/*
 * Loads the page settings for the activity's action on the thread that runs it, then posts each UI
 * step to the activity's root view. A thrown error or an unsuccessful status shows an error and
 * stops there. Otherwise the browser is set up and its icon is loaded.
 */
package unnamed;

import cn.zhui.client3275282.HtmlModeActivity;

/** Loads how the browser shows its page, then sets the browser up on its own thread. */
public final class HtmlModeHost implements Runnable
{
	public final HtmlModeActivity activity;

	public HtmlModeHost(HtmlModeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		try
		{
			activity.page = DialogUtil.loadHtmlModePage(activity, activity.action);
		}
		catch(final Exception e)
		{
			e.printStackTrace();
			activity.rootView.post(new Runnable()
			{
				@Override
				public void run()
				{
					ActionDispatcher.showError(activity, e.getMessage(), null);
				}
			});
			return;
		}
		if(!activity.page.status.success)
		{
			activity.rootView.post(new Runnable()
			{
				@Override
				public void run()
				{
					ActionDispatcher.showError(activity, activity.page.status.message, activity.page.status);
				}
			});
			return;
		}
		// The initializer is posted before the icon loader, and the view's queue runs them in that
		// order.
		activity.rootView.post(new HtmlModeInitializer(this));
		activity.rootView.post(new Runnable()
		{
			@Override
			public void run()
			{
				HtmlModeActivity.loadIcon(activity);
			}
		});
	}
}
