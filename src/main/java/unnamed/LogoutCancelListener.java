package unnamed;

import android.content.DialogInterface;

/** The account prompt's "no" button: the dialog closes and nothing changes. */
final class LogoutCancelListener implements DialogInterface.OnClickListener
{
	LogoutCancelListener(AccountDialogClickListener parent)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
