/*
 * Caches the eight views of a detailed coupon row, including both buttons. The detailed branches
 * for types 1, 2 and 3 in CouponAdapter all use it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.MyCouponActivity;

public final class DetailedCouponHolder {
	ImageView icon;
	TextView subtitle;
	TextView title;
	TextView amount;
	TextView note;
	TextView useButton;
	TextView detailButton;
	TextView limit;

	DetailedCouponHolder(MyCouponActivity activity) {
	}
}
