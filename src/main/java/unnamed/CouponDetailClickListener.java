/*
 * Opens the detail screen for one coupon: on click it passes the coupon id captured at bind time
 * to MyCouponActivity.showCouponDetail, together with the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

final class CouponDetailClickListener
	implements android.view.View.OnClickListener {

	final CouponAdapter adapter;

    private Coupon coupon;


    CouponDetailClickListener(CouponAdapter adapter, Coupon coupon) {
        super();
        this.adapter = adapter;
        this.coupon = coupon;
    }

	public final void onClick(View view) {
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.id);
	}
}
