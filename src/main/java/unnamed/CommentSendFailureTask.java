package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * Posted by CommentSendTask when the server refuses a comment. It shows the refusal's status
 * message through the comment view's showError on the handler's thread.
 */
final class CommentSendFailureTask
  implements Runnable
{
  private CommentSendTask task;
  private EvaluationResult evaluation;

  CommentSendFailureTask(CommentSendTask paramCommentSendTask, EvaluationResult paramEvaluationResult)
  {
    this.task = paramCommentSendTask;
    this.evaluation = paramEvaluationResult;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showError(this.task.commentListView, WeShopCommentListView.getActivity(this.task.commentListView), this.evaluation.status.message);
  }
}
