/*
 * Runs on the handler when the city list has no data and posts CityListNoDataRunnable to the same
 * handler, so the no_data message appears one handler turn later.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

final class CityListNoDataPoster implements Runnable {
    final CityListLoadRunnable loader;

    CityListNoDataPoster(CityListLoadRunnable cityListLoadRunnable) {
        this.loader = cityListLoadRunnable;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.getHandler(this.loader.listener.addressView).post(new CityListNoDataRunnable(this));
    }
}
