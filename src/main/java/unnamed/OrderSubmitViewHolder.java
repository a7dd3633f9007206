/*
 * Holds the title text view of one coupon row in the order submit list.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class OrderSubmitViewHolder
{
    TextView titleView;

    OrderSubmitViewHolder(WeShopOrderSubmitView orderView)
    {
        super();
    }
}
