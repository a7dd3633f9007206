package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;
import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Closes the given dialog when the attached view is clicked, with no other effect. As a dialog
 * button's listener it only closes its own dialog; the view argument is not kept.
 */
public final class DialogDismissListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private Dialog dialog;

	public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	public DialogDismissListener(WeShopAroundView paramWeShopAroundView) {
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
