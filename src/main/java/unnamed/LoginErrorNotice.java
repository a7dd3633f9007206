/*
 * Shows a short toast with the login_error string in the activity reached through
 * task.parent.parent; the stored exception is not used in the message.
 */
package unnamed;

import android.widget.Toast;

/** A login that could not reach the server. */
final class LoginErrorNotice implements Runnable
{
	private final LoginTask task;
	private final Exception error;

	LoginErrorNotice(LoginTask task, Exception error)
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.parent.parent.activity, task.parent.parent.activity.getString(cn.zhui.client3275282.R.string.login_error), Toast.LENGTH_SHORT).show();
	}
}
