package unnamed;

import android.widget.Toast;

/** A refused login: the server's message; the login screen stays for another try. */
final class LoginFailureNotice implements Runnable
{
	private final LoginTask task;
	private final LoginResult result;

	LoginFailureNotice(LoginTask task, LoginResult result)
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.parent.parent.activity, result.status.message, Toast.LENGTH_SHORT).show();
	}
}
