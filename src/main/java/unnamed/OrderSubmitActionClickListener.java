/*
 * Click handler that passes the submit view's current order action to ActionDispatcher.dispatch
 * with the view's activity and a null third argument, reading the action at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class OrderSubmitActionClickListener implements View.OnClickListener {
    private WeShopOrderSubmitView submitView;

    public OrderSubmitActionClickListener(WeShopOrderSubmitView orderSubmitView) {
        this.submitView = orderSubmitView;
    }

    @Override
    public final void onClick(View view) {
        ActionDispatcher.dispatch(WeShopOrderSubmitView.getActivity(this.submitView), WeShopOrderSubmitView.getOrderInfo(this.submitView).action, null);
    }
}
