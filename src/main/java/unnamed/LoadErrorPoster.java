/*
 * Builds and shows the error dialog for a failed weibo page load, with the exception's message as
 * its text. The positive button reloads the view in its activity, and the negative button finishes
 * that activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeiboDetailPageView;

/** Shows why the weibo page failed to load: Retry loads it again, Close leaves. */
final class LoadErrorPoster implements Runnable
{
	private HtmlLoadingRunnable loader;
	private Exception error;

	LoadErrorPoster(HtmlLoadingRunnable loader, Exception error)
	{
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run()
	{
		// The view is final so that both button handlers, which run later, reach the same view.
		final WeiboDetailPageView view = loader.view;
		new AlertDialog.Builder(WeiboDetailPageView.getActivity(view)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				WeiboDetailPageView.reload(view, WeiboDetailPageView.getActivity(view));
			}
		}).setNegativeButton(2131165225, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				WeiboDetailPageView.getActivity(view).finish();
			}
		}).show();
	}
}
