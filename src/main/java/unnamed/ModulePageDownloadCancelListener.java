/*
 * Negative button of the download prompt: closes the dialog and starts nothing, and the owner
 * passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Drops the download. */
final class ModulePageDownloadCancelListener implements DialogInterface.OnClickListener
{
	ModulePageDownloadCancelListener(ModulePageDownloadListener owner)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
