/*
 * Asks the server whether the orders being paid are settled. It sends the current TID, the TID
 * list and the common parameters, then parses the reply into a PayCheckResult. It posts
 * PaySuccessRunnable or PayCheckFailRunnable to the activity's handler, so the dialog and activity
 * changes run on the handler's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.WeShopPayActivity;

final class PayCheckTask implements Runnable {
    final DialogInterface dialog;
    final PayCheckDialogClickListener parent;

    PayCheckTask(PayCheckDialogClickListener paycheckdialogclicklistener, DialogInterface dialoginterface) {
        super();
        this.parent = paycheckdialogclicklistener;
        this.dialog = dialoginterface;
    }

    public final void run() {
        try {
            WeShopPayActivity activity = this.parent.activity;
            long temp = WeShopPayActivity.getTid(this.parent.activity);
            String temp2 = WeShopPayActivity.getTidList(this.parent.activity);
            String url = UrlHelper.getServerUrl(activity, "") + "/weshop/order/WsOrderPayCheck." + UrlHelper.extension + "?TID=" + temp + "&TIDs=" + temp2 + UrlHelper.getCommonParams(activity);

            PayCheckResult result = new PayCheckResult(HttpClient.request(activity, url, 0, true, false));
            // Success needs both a successful status and the paid flag, so a successful request
            // for an unpaid order counts as a failure.
            if (result.status.success && result.paid) {
                WeShopPayActivity.getHandler(this.parent.activity).post(new PaySuccessRunnable(this));
            } else {
                WeShopPayActivity.getHandler(this.parent.activity).post(new PayCheckFailRunnable(this));
            }
        } catch (Exception exception) {
            // An exception posts the failure runnable: the orders are not known to be paid.
            exception.printStackTrace();
            WeShopPayActivity.getHandler(this.parent.activity).post(new PayCheckFailRunnable(this));
        }
    }
}
