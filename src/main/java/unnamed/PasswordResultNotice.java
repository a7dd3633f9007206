/*
 * Shows the given server message, unchanged, as a short toast on the activity reached through the
 * change-password task's parents.
 */
package unnamed;

import android.widget.Toast;

/** The server's answer to a password change. */
final class PasswordResultNotice implements Runnable
{
	private final ChangePasswordTask task;
	private final String message;

	PasswordResultNotice(ChangePasswordTask task, String message)
	{
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.parent.parent.activity, message, Toast.LENGTH_SHORT).show();
	}
}
