package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * Calls deleteComment with the comment's id. Failure, or an exception, posts a message toast;
 * success posts the fade-out removal.
 */
final class CommentRemoveRunnable
  implements Runnable
{
  final CommentRemoveClickListener parent;

  CommentRemoveRunnable(CommentRemoveClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void run()
  {
    try
    {
      LoadResult result = DialogUtil.deleteComment(this.parent.adapter.activity, this.parent.comment.commentId);
      if (!result.success)
        WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new CommentRemoveFailureRunnable(this, result));
      else
        WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new RemoveCommentAnimRunnable(this));
    }
    catch (Exception e)
    {
      // Exceptions are printed and their message shown as an error toast.
      e.printStackTrace();
      WeShopCommentListView.getHandler(this.parent.adapter.listView).post(() -> WeShopCommentListView.showErrorToast(this.parent.adapter.listView, this.parent.adapter.activity, e.getMessage()));
    }
  }
}
