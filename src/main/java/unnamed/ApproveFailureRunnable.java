/*
 * Runs on the list view's handler when the server refuses an approval. It dismisses the loading
 * dialog, then shows the server's status message as a short toast, and leaves the comment's
 * approval count unchanged.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.view.WeShopCommentListView;

final class ApproveFailureRunnable
  implements Runnable
{
  private ApproveCommentRunnable task;
  private LoadResult result;

  ApproveFailureRunnable(ApproveCommentRunnable task, LoadResult result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getLoadingDialog(this.task.parent.adapter.listView).dismiss();
    Toast.makeText(this.task.parent.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
  }
}
