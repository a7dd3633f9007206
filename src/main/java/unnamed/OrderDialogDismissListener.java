package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopMyOrderView;

/* unnamed/OrderDialogDismissListener.java - Dialog dismiss listener for order error messages */
public final class OrderDialogDismissListener implements DialogInterface.OnClickListener {

    /** Creates a new dialog dismiss listener. */
    public OrderDialogDismissListener(WeShopMyOrderView view) {
        // The view argument is not stored.
        super();
    }

    /** Dismisses the dialog. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog, whichever button was pressed.
        dialog.dismiss();
    }
}
