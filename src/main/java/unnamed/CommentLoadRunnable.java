/*
 * Fetches the list view's current page of comments and records the outcome in the list view's
 * shared state. A refused status posts CommentLoadRefusalRunnable to the handler. An accepted one
 * stores total pages, the loading flag and the last-page mark, then calls finishLoad. An exception
 * clears the loading flag and posts CommentErrorRunnable with that exception.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * Loads one page of 20 comments. TYPE_SHOP_COMMENTS uses fetchShopComments; any other type uses
 * fetchComments.
 */
public final class CommentLoadRunnable
  implements Runnable
{
  final WeShopCommentListView commentList;

  public CommentLoadRunnable(WeShopCommentListView commentList)
  {
    this.commentList = commentList;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.setLoading(this.commentList, true);
    try
    {
      if (WeShopCommentListView.getCommentRequest(this.commentList).type == ActionDispatcher.TYPE_SHOP_COMMENTS)
        WeShopCommentListView.setResult(this.commentList, DialogUtil.fetchShopComments(WeShopCommentListView.getActivity(this.commentList), WeShopCommentListView.getCommentRequest(this.commentList).shopId, WeShopCommentListView.getCurrentPage(this.commentList), 20));
      else
        WeShopCommentListView.setResult(this.commentList, DialogUtil.fetchComments(WeShopCommentListView.getActivity(this.commentList), WeShopCommentListView.getCommentRequest(this.commentList).shopId, WeShopCommentListView.getCurrentPage(this.commentList), 20));
      if (!WeShopCommentListView.getResult(this.commentList).status.success)
      {
        WeShopCommentListView.getHandler(this.commentList).post(new CommentLoadRefusalRunnable(this));
      }
      else
      {
        // The total page count comes from the result's paging. For example, requesting page 3 when
        // totalPages is 3 marks the refresh list's last page below.
        WeShopCommentListView.setTotalPages(this.commentList, WeShopCommentListView.getResult(this.commentList).paging.totalPages);
        // The loading flag takes the server's hasMore value: a page reporting more to come leaves
        // it true, and one reporting none sets it false.
        WeShopCommentListView.setLoading(this.commentList, WeShopCommentListView.getResult(this.commentList).paging.hasMore);
        // The refresh list's lastPage becomes true only when the page number equals getTotalPages.
        if (WeShopCommentListView.getCurrentPage(this.commentList) == WeShopCommentListView.getTotalPages(this.commentList))
          WeShopCommentListView.getRefreshList(this.commentList).lastPage = true;
        else
          WeShopCommentListView.getRefreshList(this.commentList).lastPage = false;
        // finishLoad runs last, after the result, total pages and lastPage have all been updated.
        WeShopCommentListView.finishLoad(this.commentList);
      }
    }
    catch (Exception e)
    {
      // The flag is cleared here, before the error toast is posted to the handler.
      WeShopCommentListView.setLoading(this.commentList, false);
      WeShopCommentListView.getHandler(this.commentList).post(new CommentErrorRunnable(this, e));
    }
  }
}
