package unnamed;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

final class CityListNoDataRunnable implements Runnable {
    private CityListRetryRunnable retry;

    CityListNoDataRunnable(CityListRetryRunnable cityListRetryRunnable) {
        this.retry = cityListRetryRunnable;
    }

    @Override
    public final void run() {
        // Shows the no_data string when the load succeeded but carried no city list.
        WeShopReceiverAddressAddView addressView = this.retry.loader.listener.addressView;
        BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.retry.loader.listener.addressView);
        String message = this.retry.loader.listener.addressView.getResources().getString(R.string.no_data);
        WeShopReceiverAddressAddView.showMessage(addressView, activity, message);
    }
}
