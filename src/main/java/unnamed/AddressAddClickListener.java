/*
 * Click handler that shows the add-address view's progress dialog, then loads the city list on a
 * new thread through CityListLoadRunnable, which reaches addressView back through this listener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

public final class AddressAddClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView addressView;

    public AddressAddClickListener(WeShopReceiverAddressAddView receiverAddressAddView) {
        this.addressView = receiverAddressAddView;
    }

    @Override
    public final void onClick(View view) {
        this.addressView.progressDialog.show();
        new Thread(new CityListLoadRunnable(this)).start();
    }
}
