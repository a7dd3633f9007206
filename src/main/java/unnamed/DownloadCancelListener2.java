package unnamed;

import android.content.DialogInterface;

/** Drops the download. */
final class DownloadCancelListener2 implements DialogInterface.OnClickListener
{
	DownloadCancelListener2(DownloadPromptListener2 owner)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
