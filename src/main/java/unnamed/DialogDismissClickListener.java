/*
 * Closes the dialog given at construction whenever the clicked view is tapped; the order view
 * argument is accepted but not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements android.view.View.OnClickListener {
    private Dialog dialog;

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    public DialogDismissClickListener(WeShopOrderSubmitView orderView, Dialog dialog)
    {
        super();
        this.dialog = dialog;
    }
}
