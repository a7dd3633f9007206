/*
 * Posted to the add view's handler by AddressSaveRunnable when the new-address request reports
 * failure; it shows the response's status message through WeShopReceiverAddressAddView.showMessage
 * on the handler's thread.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorRunnable implements Runnable {
    private AddressSaveRunnable loader;
    private AddressSaveResponse result;

    AddressSaveErrorRunnable(AddressSaveRunnable addressSaveRunnable, AddressSaveResponse addressSaveResponse) {
        this.loader = addressSaveRunnable;
        this.result = addressSaveResponse;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(this.loader.listener.addressView, WeShopReceiverAddressAddView.getActivity(this.loader.listener.addressView), this.result.status.message);
    }
}
