/*
 * Closes the download dialog when its cancel button is tapped; the owner passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Drops the download. */
final class DownloadCancelClickListener implements DialogInterface.OnClickListener
{
	DownloadCancelClickListener(DownloadStartListener owner)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
