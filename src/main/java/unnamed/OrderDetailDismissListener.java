/*
 * Dialog button listener that dismisses the dialog whichever button is pressed; the page argument
 * is accepted but not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    public OrderDetailDismissListener(WeShopOrderDetailPage weshoporderdetailpage)
    {
        super();
    }
}
