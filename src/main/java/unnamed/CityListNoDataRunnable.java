/*
 * Last step of the no-data path: it reaches the add view through the poster, loader and listener
 * chain and shows the no_data string resource through WeShopReceiverAddressAddView.showMessage.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

final class CityListNoDataRunnable implements Runnable {
    private CityListNoDataPoster poster;

    CityListNoDataRunnable(CityListNoDataPoster cityListNoDataPoster) {
        this.poster = cityListNoDataPoster;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(this.poster.loader.listener.addressView, WeShopReceiverAddressAddView.getActivity(this.poster.loader.listener.addressView), this.poster.loader.listener.addressView.getResources().getString(R.string.no_data));
    }
}
