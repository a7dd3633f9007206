/*
 * On confirming logout, shows the option list's progress dialog and starts the logout request on a
 * new thread, whose outcome comes back through the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final OptionLogoutClickListener owner;

	LogoutConfirmListener(OptionLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(owner.adapter.activity).show();
		new Thread(new LogoutRunnable(this)).start();
	}
}
