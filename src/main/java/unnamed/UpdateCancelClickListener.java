package unnamed;

import android.content.DialogInterface;

/** Closes the notice without recording it, so that it shows again. */
final class UpdateCancelClickListener implements DialogInterface.OnClickListener
{
	UpdateCancelClickListener(UpdateDialogRunnable owner)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
