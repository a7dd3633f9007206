/*
 * Background save for the add-address form, started by AddressSaveClickListener after validation.
 * In edit mode it saves through DialogUtil.saveAddress and returns the receiver with result 10001.
 * Otherwise it builds a WsReceiverAdd GET URL from the ReceiverInfo fields, sends it with
 * HttpClient.request, stores the returned addressId as receiverId and returns with result 10003.
 * Failures are shown by posting AddressSaveFailRunnable or AddressSaveErrorRunnable to the view's
 * handler, because this code runs off the UI thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveRunnable implements Runnable {
    final AddressSaveClickListener listener;

    AddressSaveRunnable(AddressSaveClickListener addressSaveClickListener) {
        this.listener = addressSaveClickListener;
    }

    @Override
    public final void run() {
        try {
            LoadResult saveAddress;
            AddressSaveResponse saveResponse;
            Intent intent;
            // Edit mode goes through the shared DialogUtil.saveAddress helper; only the non-edit
            // path uses the URL built below.
            if (WeShopReceiverAddressAddView.isEditMode(this.listener.addressView)) {
                saveAddress = DialogUtil.saveAddress(WeShopReceiverAddressAddView.getActivity(this.listener.addressView), WeShopReceiverAddressAddView.getReceiverInfo(this.listener.addressView));
                if (saveAddress.success) {
                    intent = new Intent();
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.listener.addressView));
                    // Edited receivers come back with 10001 and new ones with 10003, each carrying
                    // the ReceiverInfo extra, so the caller can tell the two paths apart.
                    WeShopReceiverAddressAddView.getActivity(this.listener.addressView).setResult(10001, intent);
                    WeShopReceiverAddressAddView.getActivity(this.listener.addressView).finish();
                } else {
                    WeShopReceiverAddressAddView.getHandler(this.listener.addressView).post(new AddressSaveFailRunnable(this, saveAddress));
                }
            } else {
                BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.listener.addressView);
                ReceiverInfo receiverInfo = WeShopReceiverAddressAddView.getReceiverInfo(this.listener.addressView);
                StringBuilder stringBuilder = new StringBuilder();
                // Text fields pass through URLEncoder.encode, so a post code "100 01" is sent as
                // "100+01". The numeric ids, areaCode, phoneNumber, phoneExt and IsDefault are
                // appended as they are, and the common params string goes last.
                stringBuilder.append(UrlHelper.getServerUrl(activity, "")).append("/weshop/user/WsReceiverAdd.").append(UrlHelper.extension);
                stringBuilder.append("?Province=");
                stringBuilder.append(receiverInfo.provinceId);
                stringBuilder.append("&City=");
                stringBuilder.append(receiverInfo.cityId);
                stringBuilder.append("&District=");
                stringBuilder.append(receiverInfo.districtId);
                stringBuilder.append("&postCode=");
                stringBuilder.append(URLEncoder.encode(receiverInfo.postCode));
                stringBuilder.append("&address=");
                stringBuilder.append(URLEncoder.encode(receiverInfo.address));
                stringBuilder.append("&receiverName=");
                stringBuilder.append(URLEncoder.encode(receiverInfo.receiverName));
                stringBuilder.append("&mobileNumber=");
                stringBuilder.append(URLEncoder.encode(receiverInfo.mobileNumber));
                stringBuilder.append("&areaCode=");
                // AddressSaveClickListener does not set areaCode, phoneNumber or phoneExt, so they
                // carry whatever the ReceiverInfo already held.
                stringBuilder.append(receiverInfo.areaCode);
                stringBuilder.append("&phoneNumber=");
                stringBuilder.append(receiverInfo.phoneNumber);
                stringBuilder.append("&phoneExt=");
                stringBuilder.append(receiverInfo.phoneExt);
                stringBuilder.append("&IsDefault=");
                stringBuilder.append(receiverInfo.isDefault).append(UrlHelper.getCommonParams(activity));
                // The request runs synchronously on this worker thread; AddressSaveResponse wraps
                // the reply and exposes its status and addressId.
                saveResponse = new AddressSaveResponse(HttpClient.request(activity, stringBuilder.toString(), 0, true, false));
                if (saveResponse.status.success) {
                    Intent intent2 = new Intent();
                    // The server's addressId becomes receiverId before the ReceiverInfo goes back
                    // in the result intent.
                    WeShopReceiverAddressAddView.getReceiverInfo(this.listener.addressView).receiverId = saveResponse.addressId;
                    intent2.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.listener.addressView));
                    WeShopReceiverAddressAddView.getActivity(this.listener.addressView).setResult(10003, intent2);
                    WeShopReceiverAddressAddView.getActivity(this.listener.addressView).finish();
                } else {
                    WeShopReceiverAddressAddView.getHandler(this.listener.addressView).post(new AddressSaveErrorRunnable(this, saveResponse));
                }
            }
            // Dismissed on both outcomes and again in the catch, which also tells the user.
            this.listener.addressView.progressDialog.dismiss();
        } catch (Exception e) {
            this.listener.addressView.progressDialog.dismiss();
            e.printStackTrace();
            // On any exception the user sees the generic request_error text instead of a server
            // message.
            LoadResult failure = new LoadResult(null);
            failure.message = WeShopReceiverAddressAddView.getActivity(this.listener.addressView).getString(R.string.request_error);
            WeShopReceiverAddressAddView.getHandler(this.listener.addressView).post(new AddressSaveFailRunnable(this, failure));
        }
    }
}
