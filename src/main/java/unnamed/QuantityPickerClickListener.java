/*
 * Opens the quantity dialog for the order's SKU. The dialog is built on the first click and kept
 * on the order view. Its range control starts at buyCount with the stock as its maximum. Its
 * listeners are QuantityChangeListener, QuantityConfirmClickListener and
 * QuantityCancelClickListener, each of which reaches the view through this instance. Later clicks
 * only reset the range to buyCount and show the dialog again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.MyRange;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class QuantityPickerClickListener
    implements View.OnClickListener
{
    final WeShopOrderSubmitView orderView;

    public QuantityPickerClickListener(WeShopOrderSubmitView orderView)
    {
        this.orderView = orderView;
    }

    public final void onClick(View view)
    {
        // The pending count restarts from the committed buyCount on each open, so a count left
        // unconfirmed earlier does not carry over.
        WeShopOrderSubmitView.setPendingCount(this.orderView, WeShopOrderSubmitView.getSku(this.orderView).buyCount);
        if (WeShopOrderSubmitView.getCountDialog(this.orderView) == null)
        {
            WeShopOrderSubmitView.setCountDialog(this.orderView, new Dialog(WeShopOrderSubmitView.getActivity(this.orderView)));
            // Android requires the no-title feature to be requested before setContentView.
            WeShopOrderSubmitView.getCountDialog(this.orderView).requestWindowFeature(Window.FEATURE_NO_TITLE);
            WeShopOrderSubmitView.getCountDialog(this.orderView).setCanceledOnTouchOutside(true);
            WeShopOrderSubmitView.getCountDialog(this.orderView).setContentView(R.layout.order_count_dialog);
            WeShopOrderSubmitView.getCountDialog(this.orderView).show();
            ((TextView) WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_stock)).setText("" + WeShopOrderSubmitView.getSku(this.orderView).stock);
            MyRange range = (MyRange) WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_range);
            range.setCount(WeShopOrderSubmitView.getSku(this.orderView).buyCount);
            range.setMax(WeShopOrderSubmitView.getSku(this.orderView).stock);
            // The change listener fills in the pending count and the changed flag that the confirm
            // listener and PriceFetchTask read.
            range.setOnChange(new QuantityChangeListener(this));
            View confirmButton = WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_ok);
            confirmButton.setOnClickListener(new QuantityConfirmClickListener(this));
            View cancelButton = WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_cancel);
            cancelButton.setOnClickListener(new QuantityCancelClickListener(this));
        }
        else
        {
            // The picker shows the committed count again, as the pending count does.
            ((MyRange) WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_range)).setCount(WeShopOrderSubmitView.getSku(this.orderView).buyCount);
            WeShopOrderSubmitView.getCountDialog(this.orderView).show();
        }
    }
}
