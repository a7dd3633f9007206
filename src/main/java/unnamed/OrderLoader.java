package unnamed;

import cn.zhui.client3275282.view.WeShopMyOrderView;

/* unnamed/OrderLoader.java - Runnable that asynchronously loads paginated order data */
public final class OrderLoader implements Runnable {

    final WeShopMyOrderView orderView;

    /** Creates a new order loader. */
    public OrderLoader(WeShopMyOrderView view) {
        super();
        this.orderView = view;
    }

    /** Runs the background order loading. */
    @Override
    public final void run() {
        // The loading flag is set before the request so that overlapping page loads can see it.
        WeShopMyOrderView.setLoading(orderView, true);
        try {
            // Requests pages of 20 orders for the session user, at the page number the view
            // currently holds.
            WeShopMyOrderView.setOrderResult(orderView, DialogUtil.loadOrders(
                    WeShopMyOrderView.getActivity(orderView),
                    WeShopMyOrderView.getActivity(orderView).session.userId, 20,
                    WeShopMyOrderView.getPageIndex(orderView)));
            // A failed status posts the server message to the handler; a success hands off to
            // showOrders.
            if (!WeShopMyOrderView.getOrderResult(orderView).status.success) {
                // The scroll listener moved to the next page before this load: a refused one is
                // asked again.
                WeShopMyOrderView.moveToPreviousPage(orderView);
                WeShopMyOrderView.setLoading(orderView, false);
                WeShopMyOrderView.getHandler(orderView).post(new OrderLoadFailPoster(this));
            } else {
                WeShopMyOrderView.showOrders(orderView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The page is taken back and the loading flag cleared when the request throws, as on a
            // refusal.
            WeShopMyOrderView.moveToPreviousPage(orderView);
            WeShopMyOrderView.setLoading(orderView, false);
            WeShopMyOrderView.getHandler(orderView).post(new OrderLoadErrorPoster(this, e));
        }
    }
}
