package unnamed;

import cn.zhui.client3275282.view.WeShopOrderCartView;

/* unnamed/OrderCartSubmitFailPoster.java - Runnable posted on order submission failure */
final class OrderCartSubmitFailPoster implements Runnable {

    private OrderCartSubmitWorker worker;
    private SubmitResult result;

    /** Creates a new submit fail poster. */
    OrderCartSubmitFailPoster(OrderCartSubmitWorker worker, SubmitResult result) {
        super();
        this.worker = worker;
        this.result = result;
    }

    /** Displays submission failure. */
    @Override
    public final void run() {
        // Shows the message of the failed submit, the server's or the failed request's, on the
        // handler's thread.
        WeShopOrderCartView.showMessage(worker.task.listener.cartView,
                WeShopOrderCartView.getActivity(worker.task.listener.cartView),
                result.status.message);
    }
}
