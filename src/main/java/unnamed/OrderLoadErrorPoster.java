package unnamed;

import cn.zhui.client3275282.view.WeShopMyOrderView;

/* unnamed/OrderLoadErrorPoster.java - Runnable posted on failure of order loading */
final class OrderLoadErrorPoster implements Runnable {

    private OrderLoader loader;
    private Exception error;

    /** Creates a new error poster. */
    OrderLoadErrorPoster(OrderLoader loader, Exception error) {
        super();
        this.loader = loader;
        this.error = error;
    }

    /** Runs on the UI thread to display the error. */
    @Override
    public final void run() {
        // Shows the exception's text, which Throwable.getMessage may give as null.
        WeShopMyOrderView.showMessage(loader.orderView,
                WeShopMyOrderView.getActivity(loader.orderView),
                error.getMessage());
    }
}
