/*
 * Opens a confirmation dialog on the browser's activity; the positive button hands off to
 * CloseExitDialogListener, and the negative one only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3275282.R;

/** The browser's close button: asks before leaving the app. */
final class CloseClickListener implements View.OnClickListener
{
	final HtmlModeInitializer initializer;

	CloseClickListener(HtmlModeInitializer initializer)
	{
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v)
	{
		// The exit handler is given this listener so it can reach the activity through
		// initializer.owner.
		new AlertDialog.Builder(initializer.owner.activity).setIcon(R.drawable.ic_launcher).setTitle(R.string.dialog_leaving_title).setMessage(R.string.dialog_leaving_content).setPositiveButton(R.string.dialog_leaving_positive, new CloseExitDialogListener(this)).setNegativeButton(R.string.dialog_leaving_negative, null).show();
	}
}
