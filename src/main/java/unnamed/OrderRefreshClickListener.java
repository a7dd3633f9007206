/*
 * Passes a click on the refresh control to WeShopOrderSubmitView.refreshOrder for the order screen
 * it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class OrderRefreshClickListener
    implements View.OnClickListener
{
    private WeShopOrderSubmitView orderView;

    public OrderRefreshClickListener(WeShopOrderSubmitView orderView)
    {
        this.orderView = orderView;
    }

    public final void onClick(View view)
    {
        WeShopOrderSubmitView.refreshOrder(this.orderView);
    }
}
