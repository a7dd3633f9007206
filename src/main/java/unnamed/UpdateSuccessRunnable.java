/*
 * Ends an update check that found a newer version. It closes the progress dialog and shows the
 * release note, with a positive button that opens the download link and a negative button that
 * only closes the alert.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.OptionListActivity;
import cn.zhui.client3275282.R;

/** A newer version: its note, and a button that downloads it. */
final class UpdateSuccessRunnable implements Runnable
{
	private UpdateCheckRunnable task;
	private String releaseNote;
	private String downloadUrl;

	UpdateSuccessRunnable(UpdateCheckRunnable task, String releaseNote, String downloadUrl)
	{
		this.task = task;
		this.releaseNote = releaseNote;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void run()
	{
		OptionListActivity activity = task.task.adapter.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		// The download listener gets the activity and the url captured when this runnable was
		// built, so a later check cannot change the link shown here.
		new AlertDialog.Builder(activity).setTitle(R.string.last_version).setMessage(releaseNote).setPositiveButton(R.string.update_download, new UpdateDownloadClickListener(activity, downloadUrl)).setNegativeButton(2131165222, null).show();
	}
}
