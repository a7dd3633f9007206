package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * Posted when a comment is sent successfully. It hides the keyboard, empties and resets the input
 * box, and puts the returned comment at the top of the shown list.
 */
final class CommentSendSuccessTask
  implements Runnable
{
  private CommentSendTask task;
  private EvaluationResult evaluation;

  CommentSendSuccessTask(CommentSendTask paramCommentSendTask, EvaluationResult paramEvaluationResult)
  {
    this.task = paramCommentSendTask;
    this.evaluation = paramEvaluationResult;
  }

  @Override
  public final void run()
  {
    // The window token of the comment input closes the keyboard that was opened for it.
    WeShopCommentListView.getInputMethodManager(this.task.commentListView)
        .hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.task.commentListView).getWindowToken(), 0);
    // Emptying the text also removes any reply prefix, so the next send is not taken as a reply.
    WeShopCommentListView.getCommentInput(this.task.commentListView).setText("");
    WeShopCommentListView.getCommentInput(this.task.commentListView).setBackgroundResource(R.drawable.comment_input);
    WeShopCommentListView.getCommentInput(this.task.commentListView).clearFocus();
    // The new comment is inserted at index 0, so it shows at the top before any reload of the
    // first page comes.
    WeShopCommentListView.getCommentItems(this.task.commentListView).add(0, this.evaluation.comment);
    WeShopCommentListView.getCommentAdapter(this.task.commentListView).notifyDataSetChanged();
  }
}
