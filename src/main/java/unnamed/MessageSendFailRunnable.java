package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

/**
 * Runs on the UI handler and shows the status message for a failed send: the server's, or the
 * failed request's.
 */
final class MessageSendFailRunnable  implements Runnable
{
    private SendMessageTask task;
    private PostResult result;

    MessageSendFailRunnable(SendMessageTask sendTask, PostResult postResult)
    {
        this.task = sendTask;
        this.result = postResult;
    }

    public final void run()
    {
        WeShopMessageHistroyListView.showMessageDialog(this.task.owner.listView, WeShopMessageHistroyListView.getHostActivity(this.task.owner.listView), this.result.status.message);
    }
}
