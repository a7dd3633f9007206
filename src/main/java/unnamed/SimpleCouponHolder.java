/*
 * Caches the three views of the simple type 2 coupon row, where detail shows the validity text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.MyCouponActivity;

public final class SimpleCouponHolder {
	ImageView icon;
	TextView title;
	TextView detail;

	SimpleCouponHolder(MyCouponActivity activity) {
	}
}
