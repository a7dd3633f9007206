/*
 * Sends one approval request for a comment and hands the outcome to the list view's handler. The
 * URL joins the server address, the approval path, the comment id and the common parameters. The
 * "StatusInfo" object of the response becomes a LoadResult: a success posts ApproveSuccessRunnable
 * and a refusal posts ApproveFailureRunnable, both carrying the result. Any exception while
 * building, requesting or parsing is printed and posts ApproveErrorRunnable, so each of the three
 * paths dismisses the loading dialog that ApproveClickListener showed.
 */
package unnamed;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopCommentListView;

final class ApproveCommentRunnable
  implements Runnable
{
  final ApproveClickListener parent;

  ApproveCommentRunnable(ApproveClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity activity = this.parent.adapter.activity;
      // The approval request sends the comment's own id.
      long commentId = this.parent.comment.commentId;
      String url = UrlHelper.getServerUrl(activity, "") + "/weshop/item/WsCommentApproval." + UrlHelper.extension + "?commentId=" + commentId + UrlHelper.getCommonParams(activity);
      LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
      if (result.success)
        WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new ApproveSuccessRunnable(this, result));
      else
        WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new ApproveFailureRunnable(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new ApproveErrorRunnable(this));
    }
  }
}
