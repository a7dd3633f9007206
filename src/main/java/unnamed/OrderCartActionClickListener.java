package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderCartView;

/* unnamed/OrderCartActionClickListener.java - Click listener for order cart actions button */
public final class OrderCartActionClickListener implements View.OnClickListener {

    private WeShopOrderCartView cartView;

    /** Creates a new order cart action click listener. */
    public OrderCartActionClickListener(WeShopOrderCartView view) {
        super();
        this.cartView = view;
    }

    /** Dispatches the cart action. */
    @Override
    public final void onClick(View v) {
        // Passes the cart's action as it stands, with a null third argument.
        ActionDispatcher.dispatch(
                WeShopOrderCartView.getActivity(cartView),
                WeShopOrderCartView.getCartInfo(cartView).cartAction,
                null);
    }
}
