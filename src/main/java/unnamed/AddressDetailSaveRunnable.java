/*
 * Runs off the UI thread to save the detail view's receiver through DialogUtil.saveAddress. On
 * success it sets result 10003 and finishes the activity. On a refused save or an exception it
 * posts AddressDetailSaveFailRunnable to the view's handler, carrying the message to show.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopReceiverAddressDetailView;

final class AddressDetailSaveRunnable implements Runnable {
    final AddressDetailSaveClickListener listener;

    AddressDetailSaveRunnable(AddressDetailSaveClickListener addressDetailSaveClickListener) {
        this.listener = addressDetailSaveClickListener;
    }

    @Override
    public final void run() {
        // The default flag is forced on before saving, so a save from here marks the receiver as
        // default whatever it held before.
        WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.detailView).isDefault = true;
        try {
            LoadResult saveAddress = DialogUtil.saveAddress(WeShopReceiverAddressDetailView.getActivity(this.listener.detailView), WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.detailView));
            if (!saveAddress.success) {
                WeShopReceiverAddressDetailView.getHandler(this.listener.detailView).post(new AddressDetailSaveFailRunnable(this, saveAddress));
            } else {
                Intent intent = new Intent();
                WeShopReceiverAddressDetailView.getActivity(this.listener.detailView).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(this.listener.detailView).finish();
            }
            // Dismissed after either outcome; the catch dismisses again because a throw skips this
            // line.
            WeShopReceiverAddressDetailView.getProgressDialog(this.listener.detailView).dismiss();
        } catch (Exception e) {
            WeShopReceiverAddressDetailView.getProgressDialog(this.listener.detailView).dismiss();
            e.printStackTrace();
            // A fresh LoadResult is filled with the request_error string so the fail runnable has
            // a message to show.
            LoadResult failure = new LoadResult(null);
            failure.message = WeShopReceiverAddressDetailView.getActivity(this.listener.detailView).getString(R.string.request_error);
            WeShopReceiverAddressDetailView.getHandler(this.listener.detailView).post(new AddressDetailSaveFailRunnable(this, failure));
        }
    }
}
