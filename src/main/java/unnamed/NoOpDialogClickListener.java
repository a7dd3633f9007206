/*
 * Dialog click listener that ignores every click and does not keep the add-address view passed to
 * its constructor.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(WeShopReceiverAddressAddView receiverAddressAddView) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
