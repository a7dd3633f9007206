package unnamed;

import cn.zhui.client3275282.view.WeShopMyOrderView;

/* unnamed/OrderLoadFailPoster.java - Runnable posted when the loaded order result reports a failure */
final class OrderLoadFailPoster implements Runnable {

    private OrderLoader loader;

    /** Creates a new result message poster. */
    OrderLoadFailPoster(OrderLoader loader) {
        super();
        this.loader = loader;
    }

    /** Shows the result message on the UI thread. */
    @Override
    public final void run() {
        // Runs on the handler thread. It is posted only when the stored result's status is not
        // successful.
        WeShopMyOrderView.showMessage(loader.orderView,
                WeShopMyOrderView.getActivity(loader.orderView),
                WeShopMyOrderView.getOrderResult(loader.orderView).status.message);
    }
}
