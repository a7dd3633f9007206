package unnamed;

import android.content.DialogInterface;

/** Cancel: closes the dialog; the pay list stays. */
final class PayCancelListener implements DialogInterface.OnClickListener
{
	PayCancelListener(PaylistPayTask task)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
