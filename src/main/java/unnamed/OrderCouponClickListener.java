/*
 * Opens the coupon selection dialog of the order submit screen when clicked, by calling
 * WeShopOrderSubmitView.showCouponDialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class OrderCouponClickListener
    implements View.OnClickListener
{
    private WeShopOrderSubmitView orderView;

    public OrderCouponClickListener(WeShopOrderSubmitView orderView)
    {
        this.orderView = orderView;
    }

    public final void onClick(View view)
    {
        WeShopOrderSubmitView.showCouponDialog(this.orderView);
    }
}
