/*
 * Posted by the paged coupon load when the merged list is non-empty, it asks the activity to
 * redraw the coupons on the handler's thread.
 */
package unnamed;

import cn.zhui.client3275282.MyCouponActivity;

final class CouponListUpdateRunnable implements Runnable {
	private CouponPageLoadTask task;

	CouponListUpdateRunnable(CouponPageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.showCoupons(task.activity);
	}
}
