package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopOrderCartView;

/* unnamed/OrderCartReceiverClickListener.java - Click listener for the receiver area: opens the address editor or the receiver list */
public final class OrderCartReceiverClickListener implements View.OnClickListener {

    final WeShopOrderCartView cartView;

    /** Creates a new order cart receiver click listener. */
    public OrderCartReceiverClickListener(WeShopOrderCartView view) {
        super();
        this.cartView = view;
    }

    /** Handles a click on the receiver area. */
    @Override
    public final void onClick(View v) {
        // Shown first. The branch without a receiver closes it at once; ReceiverSelectWorker
        // closes it in the other branch.
        WeShopOrderCartView.getLoadingDialog(cartView).show();
        // Without a receiver, an address editor opens as a first-time entry (TYPE_ADDRESS_ADD)
        // instead of the selection list.
        if (!WeShopOrderCartView.getCartInfo(cartView).hasReceiver) {
            Intent intent = new Intent(WeShopOrderCartView.getActivity(cartView), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = ActionDispatcher.TYPE_ADDRESS_ADD;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getActivity(cartView).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(cartView).dismiss();
        } else {
            // The address book is loaded on a new thread.
            new Thread(new ReceiverSelectWorker(this)).start();
        }
    }
}
