/*
 * Follows the quantity picker. Each new count becomes the pending count and sets the changed flag
 * when it differs from the previous pending count. A short toast warns when the count exceeds the
 * SKU's stock.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

final class QuantityChangeListener
    implements RangeChangeListener
{
    private QuantityPickerClickListener parent;

    QuantityChangeListener(QuantityPickerClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onRangeChanged(int count)
    {
        // The flag is set here and never cleared, so moving away and back to the old value still
        // counts as a change.
        if (count != WeShopOrderSubmitView.getPendingCount(this.parent.orderView))
            WeShopOrderSubmitView.setCountChanged(this.parent.orderView, true);
        WeShopOrderSubmitView.setPendingCount(this.parent.orderView, count);
        if (count > WeShopOrderSubmitView.getSku(this.parent.orderView).stock)
            Toast.makeText(WeShopOrderSubmitView.getActivity(this.parent.orderView), WeShopOrderSubmitView.getActivity(this.parent.orderView).getString(R.string.order_over_stock), Toast.LENGTH_SHORT).show();
    }
}
