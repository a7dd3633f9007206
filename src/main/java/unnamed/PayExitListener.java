/*
 * Confirms leaving the payment screen without paying. It hands control to BaseActivity, telling it
 * that the purchase did not complete and passing on the payment's toUID.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.WeShopPayActivity;

final class PayExitListener implements android.content.DialogInterface.OnClickListener {

	private PayLeaveClickListener parent;

	PayExitListener(PayLeaveClickListener leaveListener) {
		super();
		parent = leaveListener;
	}

	/**
	 * Sets result 1, opens BaseActivity with buyok false and TYPE_ORDER_DONE, then finishes the
	 * payment screen.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		parent.activity.setResult(1);
		Intent intent = new Intent(parent.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionitem = new ActionItem();
		actionitem.actionType = ActionDispatcher.TYPE_ORDER_DONE;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID",WeShopPayActivity.getToUid(parent.activity));
		intent.putExtra("ActionItem", actionitem);
		// Started before finish, so the payment activity is still valid as the launching context.
		parent.activity.startActivityForResult(intent, 60234);
		parent.activity.finish();
	}
}
