/*
 * Reports a failed update check: it closes the progress dialog and shows the exception's message
 * as a long toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.OptionListActivity;

/** The check failed: its error. */
final class UpdateErrorRunnable implements Runnable
{
	private UpdateCheckRunnable task;
	private Exception error;

	UpdateErrorRunnable(UpdateCheckRunnable task, Exception error)
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run()
	{
		// The activity is reached through the check's task and its adapter, the same chain the
		// other update runnables use.
		OptionListActivity activity = task.task.adapter.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
