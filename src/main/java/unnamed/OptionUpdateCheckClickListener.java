/*
 * Shows the option list's progress dialog first, then starts UpdateCheckRunnable on a new thread,
 * keeping the check off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.OptionListActivity;

/** Update check: asks the server on a worker thread. */
final class OptionUpdateCheckClickListener implements View.OnClickListener
{
	final OptionListAdapter adapter;

	OptionUpdateCheckClickListener(OptionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		OptionListActivity.getProgressDialog(adapter.activity).show();
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
