/*
 * Runs on a worker thread when the receiver area is pressed and a receiver already exists. It
 * loads the address book, then opens BaseActivity with it and an address-book ActionItem under
 * request code 60234, which AddressResultListener answers. The loading dialog that
 * AddressSelectClickListener showed is dismissed on both the success and the failure path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

final class AddressOpenTask
    implements Runnable
{
    private AddressSelectClickListener parent;

    AddressOpenTask(AddressSelectClickListener parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        try
        {
            AddressBook addressBook = DialogUtil.loadAddressBook(WeShopOrderSubmitView.getActivity(this.parent.orderView));
            Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.parent.orderView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = ActionDispatcher.TYPE_ADDRESS_BOOK;
            intent.putExtra("ReceiverInfo", addressBook);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderSubmitView.getActivity(this.parent.orderView).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getLoadingDialog(this.parent.orderView).dismiss();
        }
        catch (Exception e)
        {
            // A failed load opens no screen; only the dialog is closed.
            e.printStackTrace();
            WeShopOrderSubmitView.getLoadingDialog(this.parent.orderView).dismiss();
        }
    }
}
