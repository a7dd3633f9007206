/*
 * Posted after an approval request throws; it only dismisses the loading dialog and shows no
 * message to the user.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

final class ApproveErrorRunnable
  implements Runnable
{
  private ApproveCommentRunnable task;

  ApproveErrorRunnable(ApproveCommentRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getLoadingDialog(this.task.parent.adapter.listView).dismiss();
  }
}
