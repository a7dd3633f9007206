/*
 * Shows a short toast with the app's request-error text on the activity reached through the
 * change-password task's parents.
 */
package unnamed;

import android.widget.Toast;

/** A password change that could not reach the server. */
final class PasswordErrorNotice implements Runnable
{
	private final ChangePasswordTask task;
	private final Exception error;

	PasswordErrorNotice(ChangePasswordTask task, Exception error)
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.parent.parent.activity, task.parent.parent.activity.getString(cn.zhui.client3275282.R.string.request_error), Toast.LENGTH_SHORT).show();
	}
}
