/*
 * Receives the region picker's result for the add-address view and copies the chosen regions into
 * its labels and ReceiverInfo. Only request code 60234 with result 10000 is handled. The preCity
 * list is stored on the view and read in order as province, city and district.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

public final class CityPickerResultListener implements ActivityResultListener {
    private WeShopReceiverAddressAddView view;

    public CityPickerResultListener(WeShopReceiverAddressAddView receiverAddressAddView) {
        this.view = receiverAddressAddView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 60234 && resultCode == 10000) {
            WeShopReceiverAddressAddView.setCityList(this.view, intent.getParcelableArrayListExtra("preCity"));
            // Levels are filled only as far as the list reaches. A two-item list sets province and
            // city but leaves the district label and districtId unchanged. A null or empty list
            // changes nothing except the stored list.
            if (WeShopReceiverAddressAddView.getCityList(this.view) != null && WeShopReceiverAddressAddView.getCityList(this.view).size() > 0) {
                WeShopReceiverAddressAddView.getProvinceView(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(0)).name);
                WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = ((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(0)).id;
                if (WeShopReceiverAddressAddView.getCityList(this.view).size() > 1) {
                    WeShopReceiverAddressAddView.getCityView(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(1)).name);
                    WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = ((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(1)).id;
                    if (WeShopReceiverAddressAddView.getCityList(this.view).size() > 2) {
                        WeShopReceiverAddressAddView.getDistrictView(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(2)).name);
                        WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = ((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(2)).id;
                    }
                }
            }
        }
    }
}
