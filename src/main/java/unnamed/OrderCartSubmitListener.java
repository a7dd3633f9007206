package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderCartView;

/* unnamed/OrderCartSubmitListener.java - Click listener for the order cart submit button */
public final class OrderCartSubmitListener implements View.OnClickListener {

    final WeShopOrderCartView cartView;

    /** Creates a new order cart submit listener. */
    public OrderCartSubmitListener(WeShopOrderCartView view) {
        super();
        this.cartView = view;
    }

    /** Submits the order cart. */
    @Override
    public final void onClick(View v) {
        // With no receiver set, a fixed prompt is shown and nothing is submitted.
        if (WeShopOrderCartView.getCartInfo(cartView).receiver != null) {
            // Shown before the post. OrderCartSubmitWorker dismisses it on both its success and
            // exception paths.
            WeShopOrderCartView.getLoadingDialog(cartView).show();
            // Posted to the view's handler, so the task runs on that handler's thread.
            WeShopOrderCartView.getHandler(cartView).post(new OrderCartSubmitTask(this));
        } else {
            WeShopOrderCartView.showMessage(cartView,
                    WeShopOrderCartView.getActivity(cartView),
                    "请填写收货地址！");
        }
    }
}
