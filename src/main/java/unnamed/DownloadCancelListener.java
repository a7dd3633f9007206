package unnamed;

import android.content.DialogInterface;

/** Drops the download. */
final class DownloadCancelListener implements DialogInterface.OnClickListener
{
	DownloadCancelListener(DownloadPromptListener owner)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
