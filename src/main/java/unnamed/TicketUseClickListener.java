package unnamed;

import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

/**
 * Use button for type 2 (ticket) detailed rows. It behaves like CouponUseClickListener and calls useCoupon
 * with the coupon id.
 */
final class TicketUseClickListener
	implements android.view.View.OnClickListener {

	private Coupon coupon;
	final CouponAdapter adapter;


    TicketUseClickListener(CouponAdapter adapter, Coupon coupon) {
        super();
        this.adapter = adapter;
        this.coupon = coupon;
    }

	public final void onClick(View view) {
		MyCouponActivity.useCoupon(adapter.activity, coupon.id);
	}
}
