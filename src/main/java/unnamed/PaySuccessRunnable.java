package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.WeShopPayActivity;

final class PaySuccessRunnable implements Runnable {
    private PayCheckTask parent;

    PaySuccessRunnable(PayCheckTask paycheckcommon) {
        super();
        this.parent = paycheckcommon;
    }

    /**
     * Dismisses the check dialog, returns result 1, then opens BaseActivity with buyok true. It
     * uses the same action type as the success path in PayResultHandler2, and sets ResultCode to the
     * stored which.
     */
    public final void run() {
        this.parent.dialog.dismiss();
        this.parent.parent.activity.setResult(1);
        this.parent.parent.activity.finish();
        Intent intent = new Intent(this.parent.parent.activity.getBaseContext(), BaseActivity.class);
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = 0x30d43;
        intent.putExtra("buyok", true);
        intent.putExtra("toUID", WeShopPayActivity.getToUid(this.parent.parent.activity));
        intent.putExtra("ActionItem", actionitem);
        intent.putExtra("ResultCode", this.parent.parent.which);
        this.parent.parent.activity.startActivityForResult(intent, 60234);
    }
}
