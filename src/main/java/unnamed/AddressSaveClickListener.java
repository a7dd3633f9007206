/*
 * Validates the add-address form on click. When every field passes, it copies the form into the
 * view's ReceiverInfo and starts AddressSaveRunnable on a new thread behind the progress dialog.
 * Checks run in a fixed order: area, address, name, mobile, post code. The first failing check
 * shows its toast and stops, so one click shows at most one warning.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView addressView;

    public AddressSaveClickListener(WeShopReceiverAddressAddView receiverAddressAddView) {
        this.addressView = receiverAddressAddView;
    }

    @Override
    public final void onClick(View view) {
        // An id of 0 at any level counts as an unchosen area. CityPickerResultListener sets only
        // the levels its returned list holds, so a two-item pick leaves districtId as it was.
        if (WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).provinceId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).cityId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).districtId == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.area_require, Toast.LENGTH_SHORT).show();
        } else if (WeShopReceiverAddressAddView.getAddressEdit(this.addressView).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.addresswarn, Toast.LENGTH_SHORT).show();
        } else {
            // Each field is written into ReceiverInfo as soon as it passes, so a later failed
            // check leaves the earlier values already stored.
            WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).address = WeShopReceiverAddressAddView.getAddressEdit(this.addressView).getText().toString();
            if (WeShopReceiverAddressAddView.getNameEdit(this.addressView).getText().length() == 0) {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.namewarn, Toast.LENGTH_SHORT).show();
                return;
            }
            WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).receiverName = WeShopReceiverAddressAddView.getNameEdit(this.addressView).getText().toString();
            if (WeShopReceiverAddressAddView.getMobileEdit(this.addressView).getText().length() == 0) {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.mobilewarn, Toast.LENGTH_SHORT).show();
            } else {
                WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.addressView).getText().toString();
                if (WeShopReceiverAddressAddView.getPostCodeEdit(this.addressView).getText().length() == 0) {
                    Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.post_warn, Toast.LENGTH_SHORT).show();
                    return;
                }
                WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.addressView).getText().toString();
                // fullAddress joins the three area labels and the street address with single
                // spaces; province A, city B, district C and street D give "A B C D".
                WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).fullAddress = WeShopReceiverAddressAddView.getProvinceView(this.addressView).getText() + " " + WeShopReceiverAddressAddView.getCityView(this.addressView).getText() + " " + WeShopReceiverAddressAddView.getDistrictView(this.addressView).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).address;
                // isDefault follows the checkbox here, whereas AddressDetailSaveRunnable forces it
                // to true.
                WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(this.addressView);
                // AddressSaveRunnable dismisses this dialog on every path, including its catch.
                this.addressView.progressDialog.show();
                new Thread(new AddressSaveRunnable(this)).start();
            }
        }
    }
}
