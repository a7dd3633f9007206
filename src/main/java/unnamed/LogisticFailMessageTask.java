/*
 * Runs on the UI handler when a logistic query reports failure and shows the server's status
 * message through the logistic view in its activity.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopLogisticView;

final class LogisticFailMessageTask implements Runnable
{
    private LogisticUpdateTask task;

    LogisticFailMessageTask(LogisticUpdateTask updateTask)
    {
        this.task = updateTask;
    }

    public final void run()
    {
        WeShopLogisticView.showMessage(this.task.owner.owner.view, WeShopLogisticView.getActivity(this.task.owner.owner.view), this.task.response.status.message);
    }
}
