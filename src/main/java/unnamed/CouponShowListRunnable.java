/*
 * Posted by the single-request coupon load when coupons exist, it shows the list view, hides the
 * empty view and sets an adapter over the activity's coupon list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

final class CouponShowListRunnable implements Runnable {
	private CouponLoadTask task;

	CouponShowListRunnable(CouponLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.GONE);
		// A new adapter is built on each run from the activity, its context and the current coupon
		// list.
		MyCouponActivity.getListView(task.activity).setAdapter(new CouponAdapter(task.activity, MyCouponActivity.getContext(task.activity),
				MyCouponActivity.getCoupons(task.activity)));
	}
}
