/*
 * Submits the order when clicked, but only once a receiver is set. It shows the loading dialog and
 * runs SubmitOrderTask on a worker thread, which dismisses it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class SubmitOrderClickListener
    implements View.OnClickListener
{
    final WeShopOrderSubmitView orderView;

    public SubmitOrderClickListener(WeShopOrderSubmitView orderView)
    {
        this.orderView = orderView;
    }

    public final void onClick(View view)
    {
        if (WeShopOrderSubmitView.getOrderInfo(this.orderView).receiver != null)
        {
            WeShopOrderSubmitView.getLoadingDialog(this.orderView).show();
            new Thread(new SubmitOrderTask(this)).start();
        }
        else
        {
            // Without a receiver no request is made, and a fixed prompt asking for the delivery
            // address is shown.
            WeShopOrderSubmitView.showMessage(this.orderView, WeShopOrderSubmitView.getActivity(this.orderView), "请填写收货地址！");
        }
    }
}
