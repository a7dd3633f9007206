/*
 * Applies an accepted approval on the handler thread: it dismisses the loading dialog, raises the
 * comment's count, rewrites the row's label and then toasts the server's message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopCommentListView;

final class ApproveSuccessRunnable
  implements Runnable
{
  private ApproveCommentRunnable task;
  private LoadResult result;

  ApproveSuccessRunnable(ApproveCommentRunnable task, LoadResult result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getLoadingDialog(this.task.parent.adapter.listView).dismiss();
    // The count is raised locally by one rather than reread from the server. The label keeps the
    // same "approve text, space, count" form that CommentAdapter binds, so for example 4 becomes
    // "… 5" and matches a later rebind.
    this.task.parent.comment.approveCount++;
    this.task.parent.holder.approveCountView.setText(this.task.parent.adapter.activity.getResources().getString(R.string.comment_approve) + " " + this.task.parent.comment.approveCount);
    Toast.makeText(this.task.parent.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
  }
}
