/*
 * Confirm handler for a range dialog on the order submit view. It closes the dialog, stores the
 * MyRange value as the submit params' rangeValue and writes the same value into the count label
 * through the order_submit_step3 format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.MyRange;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class RangeDialogClickListener implements View.OnClickListener {
    private Dialog dialog;
    private MyRange range;
    private WeShopOrderSubmitView submitView;

    public RangeDialogClickListener(WeShopOrderSubmitView orderSubmitView, Dialog dialog, MyRange range) {
        this.submitView = orderSubmitView;
        this.dialog = dialog;
        this.range = range;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        WeShopOrderSubmitView.getSubmitParams(this.submitView).rangeValue = this.range.getValue();
        TextView textView = WeShopOrderSubmitView.getCountText(this.submitView);
        String format = this.submitView.getResources().getString(R.string.order_submit_step3);
        Object[] formatArgs = new Object[1];
        formatArgs[0] = Integer.valueOf(this.range.getValue());
        // The range value is read a second time for the label; a value of 3 fills the format's
        // placeholder with 3.
        textView.setText(String.format(format, formatArgs));
    }
}
