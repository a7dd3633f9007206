/*
 * Handles the result of the address screens opened under request code 60234. When the result code
 * is 10002 or 10003 and a ReceiverInfo comes back, it shows the receiver's name, phone and
 * address, hides the no-receiver text, and stores the receiver id and info on the order. A price
 * fetch through AddressPriceTask starts only when the receiver's district differs from the stored
 * area id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class AddressResultListener
    implements ActivityResultListener
{
    final WeShopOrderSubmitView orderView;

    public AddressResultListener(WeShopOrderSubmitView orderView)
    {
        this.orderView = orderView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Other request or result codes, and results without a ReceiverInfo extra, leave the order
        // as it was.
        if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003)))
        {
            ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
            if (receiverInfo != null)
            {
                WeShopOrderSubmitView.getReceiverLayout(this.orderView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverNameText(this.orderView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverPhoneText(this.orderView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverAddressText(this.orderView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getNoReceiverText(this.orderView).setVisibility(View.GONE);
                WeShopOrderSubmitView.getReceiverNameText(this.orderView).setText(receiverInfo.receiverName);
                WeShopOrderSubmitView.getReceiverPhoneText(this.orderView).setText(receiverInfo.mobileNumber);
                WeShopOrderSubmitView.getReceiverAddressText(this.orderView).setText(receiverInfo.address);
                // AddressPriceTask, PriceFetchTask and SubmitOrderTask later read this receiver
                // id.
                WeShopOrderSubmitView.setReceiverId(this.orderView, receiverInfo.receiverId);
                WeShopOrderSubmitView.getOrderInfo(this.orderView).receiver = receiverInfo;
                WeShopOrderSubmitView.getOrderInfo(this.orderView).hasReceiver = true;
                // A different area needs the price to be fetched again
                if (WeShopOrderSubmitView.getAreaId(this.orderView) != receiverInfo.districtId)
                {
                    // The area id is stored before the fetch starts, and AddressPriceTask resets
                    // it to 0 if the fetch fails. Example: with stored area 12, district 12 starts
                    // no fetch, while district 15 stores 15 and fetches.
                    WeShopOrderSubmitView.setAreaId(this.orderView, receiverInfo.districtId);
                    new Thread(new AddressPriceTask(this)).start();
                }
            }
        }
    }
}
