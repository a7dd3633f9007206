/*
 * Handles, on the handler's thread, the payment result string sent with message code 1. It
 * extracts the resultStatus value and checks the signature against the payment's verifyKey. It
 * then shows a cancel dialog, finishes with success and opens BaseActivity, or shows an error text
 * chosen by status. Any other message code is only passed to the base Handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
    private WeShopPayActivity activity;

    public PayResultHandler2(WeShopPayActivity weshoppayactivity) {
        super();
        this.activity = weshoppayactivity;
    }

    public final void handleMessage(Message message) {
        try {
            // The cast happens before the switch, so an obj that is not a String throws here and
            // is caught by the outer handler.
            String s = (String) message.obj;
            switch (message.what) {
                case 1:
                    this.activity.dismissProgressDialog();
                    try {
                        // Example: for s = "resultStatus={9000};memo={}", j ends just past the
                        // equals sign and k just past the first closing brace after it, so s2 is
                        // "{9000}" with the braces kept.
                        int j = s.indexOf("resultStatus=");
                        j = "resultStatus=".length() + j;
                        int k = s.indexOf("}", j) + 1;
                        String s2 = s.substring(j, k);
                        PayResultParser payresultparser = new PayResultParser(s);
                        // A check result of 1 shows the alpay_cancel dialog before the status is
                        // checked.
                        if (payresultparser.checkSign(WeShopPayActivity.getPayResult(this.activity).verifyKey) == 1) {
                            DialogUtil.showDialog(this.activity, this.activity.getString(R.string.channel_dialog_title), this.activity.getResources().getString(R.string.alpay_cancel), 17301543);
                        } else if (s2.equals("{9000}")) {
                            // Result 60235 is returned only when the activity was opened with
                            // request code 60235; otherwise the result is 1.
                            if (WeShopPayActivity.getRequestCode(this.activity) != 60235) {
                                this.activity.setResult(1);
                            } else {
                                this.activity.setResult(60235);
                            }
                            this.activity.finish();
                            Intent intent = new Intent(this.activity.getBaseContext(), BaseActivity.class);
                            ActionItem actionitem = new ActionItem();
                            actionitem.actionType = 0x30d43;
                            intent.putExtra("buyok", true);
                            intent.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
                            intent.putExtra("ActionItem", actionitem);
                            this.activity.startActivityForResult(intent, 60234);
                        } else {
                            // The error text is looked up from a string resource named after the status code
                            DialogUtil.showDialog(this.activity, this.activity.getString(R.string.channel_dialog_title), this.activity.getString(this.activity.getResources().getIdentifier((new StringBuilder("alpay_error_")).append(s2.substring(1, s2.length() - 1)).toString(), "string", this.activity.getPackageName())), 2130837752);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // A failure in parsing or in the resource lookup, such as a status with no
                        // matching alpay_error_ string, for which getString of id 0 throws, falls
                        // back to showing the raw result string.
                        DialogUtil.showDialog(this.activity, this.activity.getString(R.string.channel_dialog_title), s, 2130837752);
                    }
                    break;
                default:
                    break;
            }
            // Runs after the switch for both branches.
            super.handleMessage(message);
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }
}
