package unnamed;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

/**
 * Fetches the price for the new receiver on a background thread.
 */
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
            // This uses getBuyQuantity rather than the picker's pending count.
            OrderPriceResult result = DialogUtil.fetchPrice(WeShopOrderSubmitView.getActivity(this.parent.orderView), WeShopOrderSubmitView.getSku(this.parent.orderView).itemCode, WeShopOrderSubmitView.getBuyQuantity(this.parent.orderView), WeShopOrderSubmitView.getReceiverId(this.parent.orderView), WeShopOrderSubmitView.getSku(this.parent.orderView).skuId);
            WeShopOrderSubmitView.getHandler(this.parent.orderView).post(new OrderSubmitUpdater(this, result));
        }
        catch (Exception e)
        {
            // Errors are only printed; the shown price stays as it was.
            e.printStackTrace();
        }
    }
}
