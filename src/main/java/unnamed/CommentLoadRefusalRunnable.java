/*
 * Posted by CommentLoadRunnable when the server refuses a page. It reads the status message from
 * the list view's stored result at run time, not from a copy taken when it was posted.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

final class CommentLoadRefusalRunnable
  implements Runnable
{
  private CommentLoadRunnable task;

  CommentLoadRefusalRunnable(CommentLoadRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showErrorToast(this.task.commentList, WeShopCommentListView.getActivity(this.task.commentList), WeShopCommentListView.getResult(this.task.commentList).status.message);
  }
}
