/*
 * Handles a press on the receiver area of the order screen. With no receiver yet, it opens the
 * add-address screen directly on the main thread. Otherwise AddressOpenTask loads the address book
 * on a worker thread. Both paths use request code 60234, which AddressResultListener answers.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class AddressSelectClickListener
    implements View.OnClickListener
{
    final WeShopOrderSubmitView orderView;

    public AddressSelectClickListener(WeShopOrderSubmitView orderView)
    {
        this.orderView = orderView;
    }

    public final void onClick(View view)
    {
        // The loading dialog is shown before either branch runs, and each branch dismisses it
        // itself.
        WeShopOrderSubmitView.getLoadingDialog(this.orderView).show();
        if (!WeShopOrderSubmitView.getOrderInfo(this.orderView).hasReceiver)
        {
            Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.orderView), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = ActionDispatcher.TYPE_ADDRESS_ADD;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderSubmitView.getActivity(this.orderView).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getLoadingDialog(this.orderView).dismiss();
        }
        else
        {
            new Thread(new AddressOpenTask(this)).start();
        }
    }
}
