/*
 * Closes the quantity dialog without fetching a price; buyCount keeps its value.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

final class QuantityCancelClickListener
    implements View.OnClickListener
{
    private QuantityPickerClickListener parent;

    QuantityCancelClickListener(QuantityPickerClickListener parent)
    {
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        WeShopOrderSubmitView.getCountDialog(this.parent.orderView).dismiss();
    }
}
