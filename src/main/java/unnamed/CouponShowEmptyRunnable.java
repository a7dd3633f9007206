/*
 * Posted by the single-request coupon load when no coupons came back, it hides the list view and
 * shows the empty view on the handler's thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

final class CouponShowEmptyRunnable implements Runnable {
	private CouponLoadTask task;

	CouponShowEmptyRunnable(CouponLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.VISIBLE);
	}
}
