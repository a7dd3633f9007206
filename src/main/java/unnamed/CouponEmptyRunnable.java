/*
 * Run on the activity's handler by the paged coupon load when the merged coupon list is empty, it
 * hides the list view and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.MyCouponActivity;

final class CouponEmptyRunnable implements Runnable {
	private CouponPageLoadTask task;

	CouponEmptyRunnable(CouponPageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.VISIBLE);
	}
}
