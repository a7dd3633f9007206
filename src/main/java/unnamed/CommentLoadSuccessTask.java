package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * Posted when a comment load returns comments. It closes the loading dialog, sets the status icon
 * to match the mode just loaded, and refreshes the adapter over the newly filled comment list.
 */
final class CommentLoadSuccessTask
  implements Runnable
{
  private CommentLoadTask task;

  CommentLoadSuccessTask(CommentLoadTask paramCommentLoadTask)
  {
    this.task = paramCommentLoadTask;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getLoadingDialog(this.task.commentListView).dismiss();
    // CommentLoadTask flips the mode after each fetch. So allMode true here means the load just
    // made used "&self=1", and the icon shows comment_mine; otherwise it shows comment_all.
    if (WeShopCommentListView.isAllMode(this.task.commentListView))
    {
      WeShopCommentListView.getStatusIcon(this.task.commentListView)
          .setImageDrawable(WeShopCommentListView.getActivity(this.task.commentListView).getResources().getDrawable(R.drawable.comment_mine));
    }
    else
    {
      WeShopCommentListView.getStatusIcon(this.task.commentListView)
          .setImageDrawable(WeShopCommentListView.getActivity(this.task.commentListView).getResources().getDrawable(R.drawable.comment_all));
    }
    // The item list was replaced on the loading thread; this notify makes the list redraw it.
    WeShopCommentListView.getCommentAdapter(this.task.commentListView).notifyDataSetChanged();
  }
}
