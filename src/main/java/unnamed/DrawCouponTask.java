/*
 * Asks the server to draw a coupon for the entered key and reports back on the activity's handler.
 * A success posts the parsed response; a refusal or an exception posts a failure runnable that
 * shows a status message. The HTTP call blocks the calling thread, so the task is run off the UI
 * thread.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3275282.MyCouponActivity;
import cn.zhui.client3275282.R;

import org.json.JSONObject;

public final class DrawCouponTask implements Runnable {
	final MyCouponActivity activity;
	private String couponKey;

	public DrawCouponTask(MyCouponActivity activity, String key) {
		this.activity = activity;
		couponKey = key;
	}

	@Override
	public final void run() {
		try {
			final Context context = MyCouponActivity.getContext(activity);
			final String key = couponKey;
			final String url = UrlHelper.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + key + UrlHelper.getCommonParams(context);
			final DrawCouponResponse response = new DrawCouponResponse(HttpClient.request(context, url, 0, true, false));
			// A refusal from the server passes its own status message to the failure runnable.
			if(response.status.success) {
				MyCouponActivity.getHandler(activity).post(new DrawCouponSuccessRunnable(this, response));

			}
			else {
				MyCouponActivity.getHandler(activity).post(new DrawCouponFailRunnable(this, response));
			}
		} catch(Exception e) {
			e.printStackTrace();
			// A failed request takes the refusal's path with the request error as its message.
			final DrawCouponResponse failed = new DrawCouponResponse(new JSONObject());
			// The message comes from the request_error string resource, so the toast shows local
			// text rather than server text.
			failed.status.message = MyCouponActivity.getContext(activity).getString(R.string.request_error);
			MyCouponActivity.getHandler(activity).post(new DrawCouponFailRunnable(this, failed));
		}
	}
}
