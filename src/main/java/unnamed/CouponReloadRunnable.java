/*
 * Running it calls the activity's coupon reload with the held activity, the same call the refresh
 * runnable makes.
 */
package unnamed;

import cn.zhui.client3275282.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable {
	private MyCouponActivity activity;

	public CouponReloadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.reloadCoupons(activity);
	}
}
