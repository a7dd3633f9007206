package unnamed;

import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

/**
 * Detail button for type 2 (ticket) detailed rows. Like CouponDetailClickListener, it calls
 * showCouponDetail with the coupon id.
 */
final class TicketDetailClickListener
	implements android.view.View.OnClickListener {

	final CouponAdapter adapter;

    private Coupon coupon;

    TicketDetailClickListener(CouponAdapter adapter, Coupon coupon) {
        super();
        this.adapter = adapter;
        this.coupon = coupon;
    }

	public final void onClick(View view) {
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.id);
	}
}
