package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * Runs WeShopCommentListView.loadComments, so a comment reload can be posted to a handler or run
 * on a thread.
 */
public final class CommentReloadTask
  implements Runnable
{
  private WeShopCommentListView commentListView;

  public CommentReloadTask(WeShopCommentListView paramWeShopCommentListView)
  {
    this.commentListView = paramWeShopCommentListView;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.loadComments(this.commentListView);
  }
}
