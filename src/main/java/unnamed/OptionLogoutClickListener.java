/*
 * Opens a confirmation dialog from the adapter's activity. Only its positive button acts, handing
 * control to LogoutConfirmListener, while the negative button has no listener and just closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3275282.R;

/** Logout: asks first. */
final class OptionLogoutClickListener implements View.OnClickListener
{
	final OptionListAdapter adapter;

	OptionLogoutClickListener(OptionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		new AlertDialog.Builder(adapter.activity).setIcon(2130837672).setTitle(2131165224).setMessage(R.string.logout_confirm).setPositiveButton(2131165221, new LogoutConfirmListener(this)).setNegativeButton(2131165222, null).show();
	}
}
