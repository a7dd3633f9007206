/*
 * Opens a tapped coupon's action through the action dispatcher; tapping a coupon without an action
 * does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	private MyCouponActivity couponActivity;

	public CouponItemClickListener(MyCouponActivity activity) {
		couponActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// the list has a header row, so positions are shifted by one
		if(((Coupon) MyCouponActivity.getCoupons(couponActivity).get(position - 1)).action != null) {
			// The coupon is read again by the same shifted index, so tapped position 3 dispatches
			// the action of coupons index 2.
			ActionDispatcher.dispatch(MyCouponActivity.getContext(couponActivity), 
					((Coupon) MyCouponActivity.getCoupons(couponActivity).get(position - 1)).action, null);
		}
	}
}
