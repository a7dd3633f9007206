/*
 * Dialog button handler that dismisses its dialog for any button; the client passed in is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert. */
final class JsAlertCancelClickListener implements DialogInterface.OnClickListener
{
	JsAlertCancelClickListener(FileChooserChromeClient client)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
