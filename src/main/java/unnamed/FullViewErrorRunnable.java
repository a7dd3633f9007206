/*
 * Reports a failed load of the full list view: it marks the view failed and shows the exception's
 * message in a dialog whose positive button reruns the load through a retry listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListFullView;

/** Shows the error of a failed load of the full list, on the view's thread, with Retry. */
final class FullViewErrorRunnable implements Runnable
{
	private FullViewLoadRunnable owner;
	private Exception error;

	FullViewErrorRunnable(FullViewLoadRunnable owner, Exception error)
	{
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run()
	{
		CListFullView.getLoadingView(owner.view).setVisibility(8);
		CListFullView.setFailed(owner.view, true);
		// The retry listener is made before the dialog so that the anonymous button handler can
		// call it.
		final ReloadCallback retry = new FullViewRetryListener(owner.view);
		new AlertDialog.Builder(CListFullView.getContext(owner.view)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				retry.onReload();
			}
		}).setNegativeButton(2131165225, null).show();
	}
}
