/*
 * Applies, on the view's handler thread, the price that PriceFetchTask fetched after the quantity
 * was confirmed. On success it stores the result and derives the discount and freight from it. If
 * the quantity changed, it also commits the pending count to the SKU and recomputes and shows the
 * total and the count. On failure it shows the result's message.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

final class PriceFetchResultRunnable
    implements Runnable
{
    private PriceFetchTask task;
    private OrderPriceResult result;

    PriceFetchResultRunnable(PriceFetchTask task, OrderPriceResult result)
    {
        this.task = task;
        this.result = result;
    }

    public final void run()
    {
        // The failure path changes no state, so buyCount and the shown total keep their earlier
        // values.
        if (this.result.status.success)
        {
            WeShopOrderSubmitView.setPriceResult(this.task.parent.parent.orderView, this.result);
            // The discount counts only when the result holds at least one discount and a non-empty
            // price string; otherwise it is 0.
            if ((this.result.discount.count > 0) && (this.result.discount.price != null) && (this.result.discount.price.value != null) && (!this.result.discount.price.value.equals("")))
                WeShopOrderSubmitView.setDiscount(this.task.parent.parent.orderView, Double.parseDouble(this.result.discount.price.value));
            else
                WeShopOrderSubmitView.setDiscount(this.task.parent.parent.orderView, 0.0D);
            // Freight is 0 when the result has no freight, no freight price, or an empty price
            // string.
            if ((this.result.freight == null) || (this.result.freight.price == null) || (this.result.freight.price.value.equals("")))
                WeShopOrderSubmitView.setFreight(this.task.parent.parent.orderView, 0.0D);
            else
                WeShopOrderSubmitView.setFreight(this.task.parent.parent.orderView, Double.parseDouble(this.result.freight.price.value));
            // The changed flag is cleared first, so a later confirm without a new change fetches
            // nothing. Example: price 12.50, pending count 3, discount 5 and freight 8 give 37.50
            // − 5 + 8 = 40.50.
            if (WeShopOrderSubmitView.isCountChanged(this.task.parent.parent.orderView))
            {
                WeShopOrderSubmitView.setCountChanged(this.task.parent.parent.orderView, false);
                WeShopOrderSubmitView.setTotalPrice(this.task.parent.parent.orderView, Double.parseDouble(WeShopOrderSubmitView.getSku(this.task.parent.parent.orderView).price.value) * WeShopOrderSubmitView.getPendingCount(this.task.parent.parent.orderView) - WeShopOrderSubmitView.getDiscount(this.task.parent.parent.orderView) + WeShopOrderSubmitView.getFreight(this.task.parent.parent.orderView));
                WeShopOrderSubmitView.getTotalText(this.task.parent.parent.orderView).setText(WeShopOrderSubmitView.getCurrencySymbol(this.task.parent.parent.orderView) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.task.parent.parent.orderView)) }));
                // buyCount is committed only here, after a successful price, so a cancelled or
                // failed change keeps the old count.
                WeShopOrderSubmitView.getSku(this.task.parent.parent.orderView).buyCount = WeShopOrderSubmitView.getPendingCount(this.task.parent.parent.orderView);
                WeShopOrderSubmitView.getCountText(this.task.parent.parent.orderView).setText("" + WeShopOrderSubmitView.getPendingCount(this.task.parent.parent.orderView));
            }
        }
        else
        {
            WeShopOrderSubmitView.showMessage(this.task.parent.parent.orderView, WeShopOrderSubmitView.getActivity(this.task.parent.parent.orderView), this.result.status.message);
        }
    }
}
