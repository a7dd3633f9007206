/*
 * Dismisses the download prompt on cancel; the constructor accepts its download listener but
 * stores nothing.
 */
package unnamed;

import android.content.DialogInterface;

/** Drops the download. */
final class DownloadCancelListener implements DialogInterface.OnClickListener
{
	DownloadCancelListener(android.webkit.DownloadListener owner)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
