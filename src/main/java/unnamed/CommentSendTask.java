package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * Posts the text in the input box as a comment, taking two ids from the current request URL.
 */
public final class CommentSendTask
  implements Runnable
{
  final WeShopCommentListView commentListView;

  public CommentSendTask(WeShopCommentListView paramWeShopCommentListView)
  {
    this.commentListView = paramWeShopCommentListView;
  }

  @Override
  public final void run()
  {
    try
    {
      // The URL must have at least three "&" parts, each with "key=value". For example,
      // "...?a=x&b=15&c=3" gives 15 and 3. Fewer parts or non-numeric values throw, are caught,
      // and their message is shown.
      String[] params = WeShopCommentListView.getCommentRequest(this.commentListView).url.split("&");
      long itemId = Long.parseLong(params[1].split("=")[1]);
      long shopId = Long.parseLong(params[2].split("=")[1]);
      // A reply is a text that contains the reply prefix.
      boolean reply = WeShopCommentListView.getReplyPrefix(this.commentListView) != null && WeShopCommentListView.getCommentInput(this.commentListView).getText().toString()
          .indexOf(WeShopCommentListView.getReplyPrefix(this.commentListView)) != -1;
      EvaluationResult result = DialogUtil.sendEvaluation(WeShopCommentListView.getActivity(this.commentListView), itemId,
          WeShopCommentListView.getCommentInput(this.commentListView).getText().toString(),
          reply ? WeShopCommentListView.getReplyToId(this.commentListView) : 0L, reply ? WeShopCommentListView.getReplyParentId(this.commentListView) : 0L, shopId, "", "");
      if (result.status.success)
      {
        WeShopCommentListView.getHandler(this.commentListView).post(new CommentSendSuccessTask(this, result));
        // A sent comment that is no reply resets paging to 0, and the first page comes again in
        // place of the shown ones. A failed send leaves the shown pages' paging as it was.
        if (!reply)
        {
          WeShopCommentListView.setCurrentPage(this.commentListView, 0L);
          WeShopCommentListView.setTotalPages(this.commentListView, 0L);
          WeShopCommentListView.reloadComments(this.commentListView);
        }
      }
      else
      {
        WeShopCommentListView.getHandler(this.commentListView).post(new CommentSendFailureTask(this, result));
      }
    }
    catch (Exception e)
    {
      // A failed send is printed and its message shown as the server's refusal is.
      e.printStackTrace();
      WeShopCommentListView.getHandler(this.commentListView).post(() -> WeShopCommentListView.showError(this.commentListView, WeShopCommentListView.getActivity(this.commentListView), e.getMessage()));
    }
  }
}
