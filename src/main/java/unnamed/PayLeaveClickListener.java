/*
 * Asks for confirmation before leaving the payment screen. Yes runs PayExitListener, while no
 * passes a null listener so the dialog simply closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;

public final class PayLeaveClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayLeaveClickListener(WeShopPayActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View view) {
		(new AlertDialog.Builder(activity))
				.setIcon(R.drawable.alert)
				.setTitle(R.string.channel_dialog_title)
				.setMessage(R.string.dialog_pay_msg_2)
				.setPositiveButton(R.string.yes, new PayExitListener(this))
				.setNegativeButton(R.string.no,
						null).show();
	}
}
