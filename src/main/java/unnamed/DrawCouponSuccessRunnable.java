/*
 * Posted by the draw task after a successful request, it closes the progress dialog and passes the
 * server's result to the activity for display.
 */
package unnamed;

import cn.zhui.client3275282.MyCouponActivity;

final class DrawCouponSuccessRunnable implements Runnable {
	private DrawCouponTask task;
	private DrawCouponResponse response;

	DrawCouponSuccessRunnable(DrawCouponTask task, DrawCouponResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(task.activity).dismiss();
		MyCouponActivity.showDrawResult(task.activity, response.result);
	}
}
