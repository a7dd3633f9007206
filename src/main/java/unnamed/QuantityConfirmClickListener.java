/*
 * Closes the quantity dialog. If the count changed and the stored receiver id is positive, it
 * starts PriceFetchTask to price the pending count.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

final class QuantityConfirmClickListener
    implements View.OnClickListener
{
    final QuantityPickerClickListener parent;

    QuantityConfirmClickListener(QuantityPickerClickListener parent)
    {
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        WeShopOrderSubmitView.getCountDialog(this.parent.orderView).dismiss();
        // With a receiver id of 0 or below no price is fetched, and the change stays flagged.
        if ((WeShopOrderSubmitView.isCountChanged(this.parent.orderView)) && (WeShopOrderSubmitView.getReceiverId(this.parent.orderView) != 0L))
            if (WeShopOrderSubmitView.getReceiverId(this.parent.orderView) > 0L)
                new Thread(new PriceFetchTask(this)).start();
    }
}
