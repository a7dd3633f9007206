/*
 * Each run alternates between all comments and the user's own comments. It fetches the first page
 * for that mode, stores the paging numbers and the last-page flag, and swaps in the new comments.
 * It then posts CommentLoadSuccessTask, or on an empty page, a refusal or an exception, a toast or
 * error and CommentLoadFailureTask, to the comment view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentLoadTask
  implements Runnable
{
  final WeShopCommentListView commentListView;

  public CommentLoadTask(WeShopCommentListView paramWeShopCommentListView)
  {
    this.commentListView = paramWeShopCommentListView;
  }

  @Override
  public final void run()
  {
    try
    {
      CommentResult result;
      // With allMode true, the base URL is fetched and the flag is set to false. The next run
      // fetches the base URL plus "&self=1" and sets it back to true. If fetchComments throws, the
      // flag is not reached and the next run tries the same mode.
      if (WeShopCommentListView.isAllMode(this.commentListView))
      {
        // The request URL is stored on the shared request, where CommentSendTask later splits it
        // to read its ids.
        WeShopCommentListView.getCommentRequest(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView);
        result = DialogUtil.fetchComments(WeShopCommentListView.getActivity(this.commentListView), WeShopCommentListView.getCommentRequest(this.commentListView).url, 1, 20);
        WeShopCommentListView.setAllMode(this.commentListView, false);
      }
      else
      {
        WeShopCommentListView.getCommentRequest(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView) + "&self=1";
        result = DialogUtil.fetchComments(WeShopCommentListView.getActivity(this.commentListView), WeShopCommentListView.getCommentRequest(this.commentListView).url, 1, 20);
        WeShopCommentListView.setAllMode(this.commentListView, true);
      }
      if (result.status.success)
      {
        WeShopCommentListView.setCurrentPage(this.commentListView, result.paging.currentPage);
        WeShopCommentListView.setTotalPages(this.commentListView, result.paging.totalPages);
        // The refresh list is marked at its last page when the current page equals the total, for
        // example 1 of 1.
        if (WeShopCommentListView.getCurrentPage(this.commentListView) == WeShopCommentListView.getTotalPages(this.commentListView))
        {
          WeShopCommentListView.getRefreshList(this.commentListView).lastPage = true;
        }
        else
        {
          WeShopCommentListView.getRefreshList(this.commentListView).lastPage = false;
        }
        // An empty page leaves the shown comments in place, resets the request URL to the base URL
        // and shows a short toast; the dialog is closed on the handler's thread.
        if (result.comments.size() > 0)
        {
          // The list is cleared only when comments came back, so an empty answer keeps what is
          // shown.
          WeShopCommentListView.getCommentItems(this.commentListView).clear();
          for (CommentItem item : (ArrayList<CommentItem>) result.comments)
          {
            WeShopCommentListView.getCommentItems(this.commentListView).add(item);
          }
          // The success task is posted only when an adapter exists, because it calls
          // notifyDataSetChanged on it; without one the items are still replaced.
          if (WeShopCommentListView.getCommentAdapter(this.commentListView) != null)
          {
            WeShopCommentListView.getHandler(this.commentListView).post(new CommentLoadSuccessTask(this));
          }
        }
        else
        {
          WeShopCommentListView.getCommentRequest(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView);
          WeShopCommentListView.getHandler(this.commentListView).post(() -> Toast.makeText(WeShopCommentListView.getActivity(this.commentListView),
              WeShopCommentListView.getActivity(this.commentListView).getResources().getString(R.string.comment_mine_empty), Toast.LENGTH_SHORT).show());
          // Posted after the toast, so the handler shows the toast first and then closes the
          // dialog.
          WeShopCommentListView.getHandler(this.commentListView).post(new CommentLoadFailureTask(this));
        }
      }
      else
      {
        // A refusal shows the server's message and closes the dialog.
        WeShopCommentListView.getHandler(this.commentListView).post(() -> WeShopCommentListView.showErrorToast(this.commentListView, WeShopCommentListView.getActivity(this.commentListView), result.status.message));
        WeShopCommentListView.getHandler(this.commentListView).post(new CommentLoadFailureTask(this));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // An exception only closes the dialog; no message is shown to the user.
      WeShopCommentListView.getHandler(this.commentListView).post(new CommentLoadFailureTask(this));
    }
  }
}
