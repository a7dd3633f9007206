package unnamed;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

/**
 * Shows the failure message for a submit, the server's or the failed request's, on the handler's
 * thread.
 */
final class SubmitOrderFailureRunnable
    implements Runnable
{
    private SubmitOrderTask task;
    private SubmitResult result;

    SubmitOrderFailureRunnable(SubmitOrderTask task, SubmitResult result)
    {
        this.task = task;
        this.result = result;
    }

    public final void run()
    {
        WeShopOrderSubmitView.showMessage(this.task.clickListener.orderView, WeShopOrderSubmitView.getActivity(this.task.clickListener.orderView), this.result.status.message);
    }
}
