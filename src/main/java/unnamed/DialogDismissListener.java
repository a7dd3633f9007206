package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

/**
 * Closes the given dialog when the attached view is clicked, with no other effect.
 */
public final class DialogDismissListener implements View.OnClickListener {
	private Dialog dialog;

	public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
