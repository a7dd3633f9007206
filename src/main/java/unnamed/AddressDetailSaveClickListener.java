/*
 * Click handler that shows the detail view's progress dialog and hands the save to
 * AddressDetailSaveRunnable on a new thread, which reaches detailView through this listener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopReceiverAddressDetailView;

public final class AddressDetailSaveClickListener implements View.OnClickListener {
    final WeShopReceiverAddressDetailView detailView;

    public AddressDetailSaveClickListener(WeShopReceiverAddressDetailView receiverAddressDetailView) {
        this.detailView = receiverAddressDetailView;
    }

    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressDetailView.getProgressDialog(this.detailView).show();
        new Thread(new AddressDetailSaveRunnable(this)).start();
    }
}
