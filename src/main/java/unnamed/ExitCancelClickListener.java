/*
 * Dismisses the dialog it is attached to; the touch listener given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Stays on the page. */
final class ExitCancelClickListener implements DialogInterface.OnClickListener
{
	ExitCancelClickListener(WebViewTouchListener listener)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
