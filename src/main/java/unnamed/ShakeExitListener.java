/*
 * Button handler of the shake error dialog: finishes the activity that holds the dialog's shake
 * view, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.CShakeView;

/** Leaves the shake page. */
final class ShakeExitListener implements DialogInterface.OnClickListener
{
	private ShakeErrorDialog dialog;

	ShakeExitListener(ShakeErrorDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface d, int which)
	{
		CShakeView.getActivity(dialog.shakeView).finish();
	}
}
