/*
 * Holds the title text view of one cart coupon row, stored as that row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopOrderCartView;

public final class OrderCartDetailViewHolder {
    TextView textView;

    OrderCartDetailViewHolder(WeShopOrderCartView cartView)
    {
        super();
    }
}
