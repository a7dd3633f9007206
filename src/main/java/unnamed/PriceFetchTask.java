/*
 * Asks for the order price of the pending quantity on a worker thread that
 * QuantityConfirmClickListener starts, using the stored receiver id and the SKU's item code and
 * id. The result, or an empty result carrying the request error message, is posted to the view's
 * handler as a PriceFetchResultRunnable, which applies it.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

import org.json.JSONObject;

final class PriceFetchTask
    implements Runnable
{
    final QuantityConfirmClickListener parent;

    PriceFetchTask(QuantityConfirmClickListener parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        try
        {
            // The pending count is sent, not buyCount, because buyCount changes only after this
            // price succeeds.
            OrderPriceResult result = DialogUtil.fetchPrice(WeShopOrderSubmitView.getActivity(this.parent.parent.orderView), WeShopOrderSubmitView.getSku(this.parent.parent.orderView).itemCode, WeShopOrderSubmitView.getPendingCount(this.parent.parent.orderView), WeShopOrderSubmitView.getReceiverId(this.parent.parent.orderView), WeShopOrderSubmitView.getSku(this.parent.parent.orderView).skuId);
            WeShopOrderSubmitView.getHandler(this.parent.parent.orderView).post(new PriceFetchResultRunnable(this, result));
        }
        catch (Exception e)
        {
            // buyCount and the changed flag stay as they were; the request error is shown as a
            // refusal is.
            e.printStackTrace();
            OrderPriceResult failed = new OrderPriceResult(new JSONObject());
            failed.status.message = WeShopOrderSubmitView.getActivity(this.parent.parent.orderView).getString(R.string.request_error);
            WeShopOrderSubmitView.getHandler(this.parent.parent.orderView).post(new PriceFetchResultRunnable(this, failed));
        }
    }
}
