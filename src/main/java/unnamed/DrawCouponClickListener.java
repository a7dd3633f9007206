/*
 * Confirm button of the coupon key dialog: when the text field holds any text, it starts drawing a
 * coupon with that text as the key.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3275282.MyCouponActivity;

public final class DrawCouponClickListener implements View.OnClickListener {
	private MyCouponActivity activity;
	private EditText input;
	private Dialog dialog;

	public DrawCouponClickListener(MyCouponActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if(input.getText().length() > 0 && !input.getText().equals("")) {
			MyCouponActivity.drawCoupon(activity, input.getText().toString());
		}
		// The dialog is dismissed whether or not a key was entered.
		dialog.dismiss();
	}
}
