package unnamed;

import android.content.DialogInterface;

/** OK on the dialog of a region without regions under it: it closes, the list stays. */
final class CityUnavailableDialogListener implements DialogInterface.OnClickListener
{
	CityUnavailableDialogListener(CityListLoadTask task)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
