package unnamed;

import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

/**
 * Detail button for type 2 detailed rows. Like CouponDetailClickListener, it calls
 * showCouponDetail with the coupon id.
 */
final class ExpiredCouponDetailClickListener
	implements android.view.View.OnClickListener {

	final CouponAdapter adapter;

    private Coupon coupon;

    ExpiredCouponDetailClickListener(CouponAdapter couponadapter, Coupon cartitem) {
        super();
        adapter = couponadapter;
        coupon = cartitem;
    }

	public final void onClick(View view) {
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.id);
	}
}
