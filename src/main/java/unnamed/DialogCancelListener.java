package unnamed;

import android.content.DialogInterface;

/** The account prompt's cancel button: the dialog closes and nothing changes. */
final class DialogCancelListener implements DialogInterface.OnClickListener
{
	DialogCancelListener(AccountDialogClickListener parent)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
