/*
 * Handles the use button of a detailed coupon row by passing the captured coupon id and the
 * adapter's activity to MyCouponActivity.useCoupon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

final class CouponUseClickListener implements android.view.View.OnClickListener {
	final CouponAdapter adapter;

	private Coupon coupon;

	CouponUseClickListener(CouponAdapter adapter, Coupon coupon) {
		super();
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(View view) {
		MyCouponActivity.useCoupon(adapter.activity, coupon.id);
	}
}
