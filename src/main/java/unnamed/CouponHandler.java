/*
 * Handler that reloads the coupon list of the activity it was built with for messages whose what
 * is 1; every message, including those, is then passed on to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3275282.MyCouponActivity;

public final class CouponHandler extends Handler {

    private MyCouponActivity activity;

    public CouponHandler(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        if (msg.what == 1) {
            MyCouponActivity.reloadCoupons(this.activity);
        }

        super.handleMessage(msg);
    }
}
