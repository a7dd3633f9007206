/*
 * Ends an update check without a newer version. It closes the progress dialog and shows the
 * server's status message in an alert with one button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.OptionListActivity;

/** No newer version, or the check was refused: the server's message. */
final class UpdateFailRunnable implements Runnable
{
	private UpdateCheckRunnable task;
	private UpdateResponse response;

	UpdateFailRunnable(UpdateCheckRunnable task, UpdateResponse response)
	{
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run()
	{
		OptionListActivity activity = task.task.adapter.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		// The title and button text are resource ids. The null listener makes the single button
		// only close the alert.
		new AlertDialog.Builder(activity).setTitle(2131165224).setMessage(response.status.message).setPositiveButton(2131165221, null).show();
	}
}
