/*
 * Worker-thread step started by AddressAddClickListener. It loads region data with
 * DialogUtil.loadCityList and picks one of three outcomes. A failed status posts
 * CityListErrorRunnable, a list opens BaseActivity as the region picker under request code 60234,
 * and an empty result posts CityListNoDataPoster. An exception posts the error runnable with the
 * request_error text instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

import org.json.JSONObject;

final class CityListLoadRunnable implements Runnable {
    final AddressAddClickListener listener;

    CityListLoadRunnable(AddressAddClickListener addressAddClickListener) {
        this.listener = addressAddClickListener;
    }

    @Override
    public final void run() {
        try {
            CityListResult cityList = DialogUtil.loadCityList(WeShopReceiverAddressAddView.getActivity(this.listener.addressView), 1);
            if (!cityList.status.success) {
                WeShopReceiverAddressAddView.getHandler(this.listener.addressView).post(new CityListErrorRunnable(this, cityList));
            } else if (cityList.hasCityList) {
                Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.listener.addressView), BaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityListInfo", cityList);
                // The picker starts at level 0 with the whole loaded result.
                // CityPickerResultListener handles request code 60234 with result 10000 and reads
                // the chosen regions from the preCity extra.
                bundle.putInt("level", 0);
                intent.putExtras(bundle);
                ActionItem actionItem = new ActionItem();
                actionItem.actionType = ActionDispatcher.TYPE_REGION_PICKER;
                intent.putExtra("ActionItem", actionItem);
                WeShopReceiverAddressAddView.getActivity(this.listener.addressView).startActivityForResult(intent, 60234);
            } else {
                WeShopReceiverAddressAddView.getHandler(this.listener.addressView).post(new CityListNoDataPoster(this));
            }
            // Dismissed after every outcome here and again in the catch, which also tells the user.
            this.listener.addressView.progressDialog.dismiss();
        } catch (Exception e) {
            this.listener.addressView.progressDialog.dismiss();
            e.printStackTrace();
            // A CityListResult built from an empty JSONObject serves as the carrier; only its
            // status message is set before posting.
            CityListResult failure = new CityListResult(new JSONObject());
            failure.status.message = WeShopReceiverAddressAddView.getActivity(this.listener.addressView).getString(R.string.request_error);
            WeShopReceiverAddressAddView.getHandler(this.listener.addressView).post(new CityListErrorRunnable(this, failure));
        }
    }
}
