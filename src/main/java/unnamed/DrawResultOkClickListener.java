/*
 * Click handler for the OK button of a dialog: it dismisses the dialog first, then reloads the
 * coupon list of the activity it was built with.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

public final class DrawResultOkClickListener implements View.OnClickListener {

    private MyCouponActivity activity;
    private Dialog dialog;

    public DrawResultOkClickListener(final MyCouponActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        this.dialog.dismiss();
        MyCouponActivity.reloadCoupons(this.activity);
    }
}
