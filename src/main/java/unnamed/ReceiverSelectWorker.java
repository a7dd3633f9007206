package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopOrderCartView;

/* unnamed/ReceiverSelectWorker.java - Runnable that loads and navigates to the receiver selection page */
final class ReceiverSelectWorker implements Runnable {

    private OrderCartReceiverClickListener listener;

    /** Creates a new receiver select worker. */
    ReceiverSelectWorker(OrderCartReceiverClickListener listener) {
        super();
        this.listener = listener;
    }

    /** Loads the address book and opens the receiver selection page. */
    @Override
    public final void run() {
        try {
            // Network call, so it runs off the UI thread.
            AddressBook addressBook = DialogUtil.loadAddressBook(WeShopOrderCartView.getActivity(listener.cartView));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(listener.cartView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = ActionDispatcher.TYPE_ADDRESS_BOOK;
            intent.putExtra("ReceiverInfo", addressBook);
            intent.putExtra("ActionItem", actionItem);
            // Request code 60234 and the "ReceiverInfo" extra are what ReceiverResultHandler
            // checks for when the page returns.
            WeShopOrderCartView.getActivity(listener.cartView).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(listener.cartView).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog closes on both the success and exception paths.
            WeShopOrderCartView.getLoadingDialog(listener.cartView).dismiss();
        }
    }
}
