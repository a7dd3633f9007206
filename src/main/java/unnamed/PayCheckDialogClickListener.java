/*
 * Starts a payment check when its dialog button is pressed, running PayCheckTask on a new thread
 * so the network call stays off the UI thread. The which value given at construction is later
 * passed on as ResultCode.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.WeShopPayActivity;

public final class PayCheckDialogClickListener implements DialogInterface.OnClickListener {
    final WeShopPayActivity activity;
    final int which;

    public PayCheckDialogClickListener(WeShopPayActivity weshoppayactivity, int i) {
        super();
        this.activity = weshoppayactivity;
        this.which = i;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        (new Thread(new PayCheckTask(this, dialoginterface))).start();
    }
}
