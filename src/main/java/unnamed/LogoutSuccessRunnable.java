/*
 * Completes a successful logout on the UI thread: clears the global login flag and stored login,
 * returns result code 10099 with the isFromUserInfo extra, shows the logout toast and closes the
 * option list screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.OptionListActivity;
import cn.zhui.client3275282.R;

final class LogoutSuccessRunnable implements Runnable {
	private LogoutRunnable task;

	LogoutSuccessRunnable(LogoutRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Clears the login flag and the login before anything else, so later screens see the user as logged out.
		MyApplication.loggedIn = false;
		UrlHelper.loginString = "";

		Intent result = new Intent();
		result.putExtra("isFromUserInfo", task.listener.owner.adapter.activity.fromUserInfo);
		// The result is set before finish so that the calling activity receives it.
		task.listener.owner.adapter.activity.setResult(10099, result);

		Toast.makeText(task.listener.owner.adapter.activity, task.listener.owner.adapter.activity.getString(R.string.logout_ok),
				Toast.LENGTH_SHORT).show();

		task.listener.owner.adapter.activity.finish();
		// finish does not destroy the activity at once, so the progress dialog can still be
		// dismissed right after it.
		OptionListActivity.getProgressDialog(task.listener.owner.adapter.activity).dismiss();
	}
}
