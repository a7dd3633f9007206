/*
 * Exit button of the pay list dialog: closes the dialog, sets the action item's uiControl as the
 * result code and finishes the pay list activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.PaylistActivity;

public final class PaylistExitListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;

	public PaylistExitListener(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}
}
