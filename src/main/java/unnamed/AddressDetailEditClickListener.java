/*
 * Click handler on the address detail view that opens BaseActivity as the address editor for the
 * current receiver, waiting for its result under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener implements View.OnClickListener {
    private WeShopReceiverAddressDetailView detailView;

    public AddressDetailEditClickListener(WeShopReceiverAddressDetailView receiverAddressDetailView) {
        this.detailView = receiverAddressDetailView;
    }

    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressDetailView.getProgressDialog(this.detailView).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.detailView), BaseActivity.class);
        // Opens the editor with IsModify set and the current receiver info, as TYPE_ADDRESS_EDIT,
        // under request code 60234.
        intent.putExtra("IsModify", true);
        // The receiver info comes from the detail view at click time, so the editor starts from
        // whatever the view currently holds.
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.detailView));
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = ActionDispatcher.TYPE_ADDRESS_EDIT;
        intent.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressDetailView.getActivity(this.detailView).startActivityForResult(intent, 60234);
        // startActivityForResult returns at once, so the dialog is dismissed right after the
        // launch is queued; it does not stay up until the editor returns.
        WeShopReceiverAddressDetailView.getProgressDialog(this.detailView).dismiss();
    }
}
