package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * Posted after a failed, empty or throwing comment load. It closes the comment list's loading
 * dialog on the handler's thread.
 */
final class CommentLoadFailureTask
  implements Runnable
{
  private CommentLoadTask task;

  CommentLoadFailureTask(CommentLoadTask paramCommentLoadTask)
  {
    this.task = paramCommentLoadTask;
  }

  @Override
  public final void run()
  {
    // Dismisses the dialog only; no message is shown from here.
    WeShopCommentListView.getLoadingDialog(this.task.commentListView).dismiss();
  }
}
