/*
 * Fetches the order price again on a worker thread that AddressResultListener starts, for the
 * current item code, buy count, receiver id and SKU id. Success or failure, the outcome goes to
 * the view's handler inside an AddressPriceResultRunnable, so the screen is updated from the
 * handler's thread and not from this one.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

import org.json.JSONObject;

final class AddressPriceTask
    implements Runnable
{
    final AddressResultListener parent;

    AddressPriceTask(AddressResultListener parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        try
        {
            // The receiver id read here was stored by AddressResultListener just before this task
            // started.
            OrderPriceResult result = DialogUtil.fetchPrice(WeShopOrderSubmitView.getActivity(this.parent.orderView), WeShopOrderSubmitView.getSku(this.parent.orderView).itemCode, WeShopOrderSubmitView.getBuyQuantity(this.parent.orderView), WeShopOrderSubmitView.getReceiverId(this.parent.orderView), WeShopOrderSubmitView.getSku(this.parent.orderView).skuId);
            WeShopOrderSubmitView.getHandler(this.parent.orderView).post(new AddressPriceResultRunnable(this, result));
        }
        catch (Exception e)
        {
            // The shown price stays as it was: the failure is told, and the area is forgotten so
            // that the next receiver chosen fetches its price again.
            e.printStackTrace();
            WeShopOrderSubmitView.setAreaId(this.parent.orderView, 0);
            // A failed request is reported as an OrderPriceResult built from an empty JSON object,
            // with only its message set to the request error text.
            OrderPriceResult failed = new OrderPriceResult(new JSONObject());
            failed.status.message = WeShopOrderSubmitView.getActivity(this.parent.orderView).getString(R.string.request_error);
            WeShopOrderSubmitView.getHandler(this.parent.orderView).post(new AddressPriceResultRunnable(this, failed));
        }
    }
}
