/*
 * Shows the message of an exception caught by CommentLoadRunnable as an error toast on the list
 * view; a null message is passed on unchanged.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

final class CommentErrorRunnable
  implements Runnable
{
  private CommentLoadRunnable task;
  private Exception error;

  CommentErrorRunnable(CommentLoadRunnable task, Exception error)
  {
    this.task = task;
    this.error = error;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showErrorToast(this.task.commentList, WeShopCommentListView.getActivity(this.task.commentList), this.error.getMessage());
  }
}
