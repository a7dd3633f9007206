/*
 * Shows a page of loaded orders on the order view. It hides the loading view and appends every
 * order in the current result to the accumulated order list. For page 1 it builds a fresh adapter
 * over that list and sets it on the list view. For later pages it points the existing adapter at
 * the list and refreshes it. The loading flag is cleared in all cases, including an empty page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopMyOrderView;

import java.util.ArrayList;

/* unnamed/OrderListUpdater.java - Runnable that updates the order list display with new data */
public final class OrderListUpdater implements Runnable {

    private WeShopMyOrderView orderView;

    /** Creates a new order list updater. */
    public OrderListUpdater(WeShopMyOrderView view) {
        super();
        this.orderView = view;
    }

    /** Runs on the UI thread to update the order list. */
    @Override
    public final void run() {
        WeShopMyOrderView.getLoadingView(orderView).setVisibility(View.GONE);
        if (WeShopMyOrderView.getOrderResult(orderView).orders.size() > 0) {
            for (OrderGroup orderGroup : (ArrayList<OrderGroup>) WeShopMyOrderView.getOrderResult(orderView).orders) {
                WeShopMyOrderView.getOrderList(orderView).add(orderGroup);
            }
            // Pages after the first assume the adapter already exists from the page-1 branch.
            if (WeShopMyOrderView.getPageIndex(orderView) > 1) {
                WeShopMyOrderView.getAdapter(orderView).items = WeShopMyOrderView.getOrderList(orderView);
                WeShopMyOrderView.getAdapter(orderView).notifyDataSetChanged();
            } else {
                WeShopMyOrderView.setAdapter(orderView, new OrderListAdapter(orderView,
                        WeShopMyOrderView.getActivity(orderView),
                        WeShopMyOrderView.getAdapterConfig(orderView),
                        WeShopMyOrderView.getOrderList(orderView)));
                WeShopMyOrderView.getListView(orderView).setAdapter(WeShopMyOrderView.getAdapter(orderView));
            }
        }
        WeShopMyOrderView.setLoading(orderView, false);
    }
}
