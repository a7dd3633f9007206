package unnamed;

import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

/**
 * Use button for type 2 detailed rows. It behaves like CouponCodeClickListener and calls useCoupon
 * with the coupon id.
 */
final class ExpiredCouponCodeClickListener
	implements android.view.View.OnClickListener {

	private Coupon coupon;
	final CouponAdapter adapter;


    ExpiredCouponCodeClickListener(CouponAdapter couponadapter, Coupon cartitem) {
        super();
        adapter = couponadapter;
        coupon = cartitem;
    }

	public final void onClick(View view) {
		MyCouponActivity.useCoupon(adapter.activity, coupon.id);
	}
}
