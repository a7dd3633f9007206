package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderCartView;

/* unnamed/ReceiverResultHandler.java - Handles the result from the receiver selection page */
public final class ReceiverResultHandler implements ActivityResultListener {

    final WeShopOrderCartView cartView;

    /** Creates a new receiver result handler. */
    public ReceiverResultHandler(WeShopOrderCartView view) {
        super();
        this.cartView = view;
    }

    /** Handles the activity result from receiver selection. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 60234 with result 10002 or 10003 is handled; data must be non-null for
        // these.
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
            // A missing receiver leaves the cart display untouched.
            if (receiverInfo != null) {
                WeShopOrderCartView.getReceiverNameView(cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getNoReceiverView(cartView).setVisibility(View.GONE);
                String label = WeShopOrderCartView.getActivity(cartView).getResources().getString(R.string.order_receiver_label);
                // Mobile is preferred over phone. If both are empty, the name text keeps its old
                // value. Both fields must be non-null.
                if (!receiverInfo.mobileNumber.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(cartView).setText(
                            label + " " + receiverInfo.receiverName + "  " + receiverInfo.mobileNumber);
                } else if (!receiverInfo.phoneNumber.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(cartView).setText(
                            label + " " + receiverInfo.receiverName + "  " + receiverInfo.phoneNumber);
                }
                WeShopOrderCartView.getReceiverAddressView(cartView).setText(receiverInfo.address);
                // The selected receiver's ID is stored on every result.
                WeShopOrderCartView.setReceiverId(cartView, receiverInfo.receiverId);
                WeShopOrderCartView.getCartInfo(cartView).receiver = receiverInfo;
                WeShopOrderCartView.getCartInfo(cartView).hasReceiver = true;
                // Freight is recalculated only when the receiver changes. The ID is recorded
                // before the thread starts, so choosing the same receiver again sends no second
                // request, unless the first one failed.
                if (WeShopOrderCartView.getFreightReceiverId(cartView) != receiverInfo.receiverId) {
                    WeShopOrderCartView.setFreightReceiverId(cartView, receiverInfo.receiverId);
                    new Thread(new FreightCalcWorker(this, receiverInfo)).start();
                }
            }
        }
    }
}
