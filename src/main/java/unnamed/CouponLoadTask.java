/*
 * Fetches the user's coupon list in one request with ft=-2 and no paging, stores it on the
 * activity, then posts the list or the empty view to the activity's handler. The HTTP call blocks,
 * so views change only inside the posted runnables.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3275282.MyCouponActivity;

public final class CouponLoadTask implements Runnable {
	final MyCouponActivity activity;

	public CouponLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			final Context context = MyCouponActivity.getContext(activity);
			final String url = UrlHelper.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + UrlHelper.getCommonParams(context);

			final CouponListResponse response = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
			// On an unsuccessful status nothing is posted and the views stay as they were;
			// exceptions are only printed.
			if(response.status.success) {
				MyCouponActivity.setCoupons(activity, response.coupons);
				if(MyCouponActivity.getCoupons(activity) != null && MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponShowListRunnable(this));
				}
				else {
					MyCouponActivity.getHandler(activity).post(new CouponShowEmptyRunnable(this));
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
