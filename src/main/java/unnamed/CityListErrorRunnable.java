/*
 * Shows a city list failure message on the add view's handler thread. CityListLoadRunnable posts
 * it both for a server-reported failure and, with a request_error message, after an exception.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

final class CityListErrorRunnable implements Runnable {
    private CityListLoadRunnable loader;
    private CityListResult cityList;

    CityListErrorRunnable(CityListLoadRunnable cityListLoadRunnable, CityListResult cityListResult) {
        this.loader = cityListLoadRunnable;
        this.cityList = cityListResult;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(this.loader.listener.addressView, WeShopReceiverAddressAddView.getActivity(this.loader.listener.addressView), this.cityList.status.message);
    }
}
