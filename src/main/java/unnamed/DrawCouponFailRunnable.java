package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.MyCouponActivity;

final class DrawCouponFailRunnable implements Runnable {
	private DrawCouponTask task;
	private DrawCouponResponse response;

	DrawCouponFailRunnable(DrawCouponTask task, DrawCouponResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(task.activity).dismiss();
		// Shows the status message, the server's or the failed request's, as a short toast, after the progress dialog is closed.
		Toast.makeText(MyCouponActivity.getContext(task.activity), response.status.message, Toast.LENGTH_SHORT).show();
	}
}
