package unnamed;

import android.content.DialogInterface;

/** OK on the dialog of a region list that failed to load: it closes, the list stays. */
final class CityLoadFailedDialogListener implements DialogInterface.OnClickListener
{
	CityLoadFailedDialogListener(CityListLoadTask task)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
