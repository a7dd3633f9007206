package unnamed;

import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

final class AddressSaveFailRunnable implements Runnable {
    private AddressSaveRunnable loader;

    private LoadResult result;

    AddressSaveFailRunnable(AddressSaveRunnable addressSaveRunnable, LoadResult loadResult) {
        this.loader = addressSaveRunnable;
        this.result = loadResult;
    }

    @Override
    public final void run() {
        // Runs via the view's handler and shows the message from a refused edit-mode save or a failed request.
        WeShopReceiverAddressAddView.showMessage(this.loader.listener.addressView, WeShopReceiverAddressAddView.getActivity(this.loader.listener.addressView), this.result.message);
    }
}
