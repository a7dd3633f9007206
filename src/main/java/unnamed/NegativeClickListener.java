package unnamed;

import android.content.DialogInterface;

/** Cancel: closes the dialog; the pay screen stays. */
final class NegativeClickListener implements DialogInterface.OnClickListener
{
	NegativeClickListener(PayTask task)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
