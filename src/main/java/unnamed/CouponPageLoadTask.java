/*
 * Loads one page of 20 of the user's coupons for the page number kept on the activity. It then
 * updates the activity's page number and page count, the list view's last-page flag and the shared
 * coupon list, and posts a redraw or the empty view to the handler. The response is stored on the
 * activity and read back from there at each step, so later steps see the same shared state the
 * activity holds.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3275282.MyCouponActivity;

public final class CouponPageLoadTask implements Runnable {
	final MyCouponActivity activity;

	public CouponPageLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			final MyCouponActivity couponActivity = activity;
			final Context context = MyCouponActivity.getContext(activity);
			final int currentPage = MyCouponActivity.getCurrentPage(activity);
			final String url = UrlHelper.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + currentPage + "&PageSize=" + 20 + UrlHelper.getCommonParams(context);

			MyCouponActivity.setCouponResponse(couponActivity, new CouponListResponse(HttpClient.request(context, url, 0, true, false)));
			if(MyCouponActivity.getCouponResponse(activity).status.success) {
				// Without page info the page number and page count keep their previous values.
				if(MyCouponActivity.getCouponResponse(activity).pageInfo != null) {
					MyCouponActivity.setCurrentPage(activity, MyCouponActivity.getCouponResponse(activity).pageInfo.currentPage);
					MyCouponActivity.setPageCount(activity, MyCouponActivity.getCouponResponse(activity).pageInfo.pageCount);
				}
				// The flag is set when the current page equals the page count, e.g. page 3 of 3;
				// page 2 of 3 clears it.
				if(MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getPageCount(activity)) {
					MyCouponActivity.getListView(activity).lastPage = true;
				}
				else {
					MyCouponActivity.getListView(activity).lastPage = false;
				}
				// later pages are appended, the first page replaces the list
				if(MyCouponActivity.getCurrentPage(activity) > 1) {
					// Appending relies on the coupons from earlier pages already being set on the
					// activity.
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getCouponResponse(activity).coupons);
				}
				else {
					MyCouponActivity.setCoupons(activity, MyCouponActivity.getCouponResponse(activity).coupons);
				}
				// Extra coupons, when present, are appended after the page's coupons on first and
				// later pages alike.
				if(MyCouponActivity.getCouponResponse(activity).extraCoupons != null && MyCouponActivity.getCouponResponse(activity).extraCoupons.size() > 0) {
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getCouponResponse(activity).extraCoupons);
				}
				// The choice between list and empty view is made after extras are merged, so a
				// page with only extra coupons still shows the list.
				if(MyCouponActivity.getCoupons(activity) != null && MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListUpdateRunnable(this));
				}
				else {
					MyCouponActivity.getHandler(activity).post(new CouponEmptyRunnable(this));
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
