/*
 * Shows a dialog with the message of task.result's status, read when run, so the task must have
 * stored its result before this runs.
 */
package unnamed;

import android.app.AlertDialog;

/** Shows the server's refusal of the anonymous registration. */
final class RegisterErrorRunnable implements Runnable
{
	private RegisterTask task;

	RegisterErrorRunnable(RegisterTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		new AlertDialog.Builder(task.context).setIcon(2130837672).setTitle(2131165224).setMessage(task.result.status.message).setPositiveButton(2131165221, null).show();
	}
}
