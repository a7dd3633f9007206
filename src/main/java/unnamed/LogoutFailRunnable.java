/*
 * Posted when logout is refused or throws, it shows the logout-failed toast and then closes the
 * progress dialog, without touching the login state.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.OptionListActivity;
import cn.zhui.client3275282.R;

final class LogoutFailRunnable implements Runnable {
	private LogoutRunnable task;

	LogoutFailRunnable(LogoutRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(task.listener.owner.adapter.activity, task.listener.owner.adapter.activity.getString(R.string.logout_fail),
				Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(task.listener.owner.adapter.activity).dismiss();
	}
}
