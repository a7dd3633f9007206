/*
 * Dialog button listener that dismisses the dialog whichever button is pressed; the order view
 * argument is accepted but not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class OrderSubmitDialogDismissListener implements DialogInterface.OnClickListener{

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }

    public OrderSubmitDialogDismissListener(WeShopOrderSubmitView orderView)
    {
        super();
    }
}
