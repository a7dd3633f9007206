/*
 * Caches the five views of a plain coupon row so getView can rebind a recycled row without looking
 * them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.MyCouponActivity;

public final class CouponHolder {
	ImageView icon;
	TextView subtitle;
	TextView title;
	TextView limit;
	TextView dateRange;

	CouponHolder(MyCouponActivity activity) {
	}
}
