package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopOrderCartView;

/* unnamed/OrderCartDialogDismissListener.java - Dialog dismiss listener for order cart error messages */
public final class OrderCartDialogDismissListener implements DialogInterface.OnClickListener {

    /** Creates a new dialog dismiss listener. */
    public OrderCartDialogDismissListener(WeShopOrderCartView view) {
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
