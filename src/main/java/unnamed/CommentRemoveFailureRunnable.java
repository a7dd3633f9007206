/*
 * Shows the server's message for a refused comment deletion as an error toast on the list view. No
 * removal runs, so the comment stays in the list.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

final class CommentRemoveFailureRunnable
  implements Runnable
{
  private CommentRemoveRunnable task;
  private LoadResult result;

  CommentRemoveFailureRunnable(CommentRemoveRunnable task, LoadResult result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showErrorToast(this.task.parent.adapter.listView, this.task.parent.adapter.activity, this.result.message);
  }
}
