package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

public final class CommentRefreshRunnable
  implements Runnable
{
  private WeShopCommentListView list;

  public CommentRefreshRunnable(WeShopCommentListView list)
  {
    this.list = list;
  }

  @Override
  public final void run()
  {
    try
    {
      // Requests page 1 with 20 items, the shop's comments for TYPE_SHOP_COMMENTS.
      CommentResult result = WeShopCommentListView.getCommentRequest(this.list).type == ActionDispatcher.TYPE_SHOP_COMMENTS ? DialogUtil.fetchShopComments(WeShopCommentListView.getActivity(this.list), WeShopCommentListView.getCommentRequest(this.list).shopId, 1, 20)
          : DialogUtil.fetchComments(WeShopCommentListView.getActivity(this.list), WeShopCommentListView.getCommentRequest(this.list).shopId, 1, 20);
      if (result.status.success)
      {
        // Items are cleared before the new result is stored and finishLoad runs. Paging starts
        // over only now, so a failed refresh leaves the shown pages' paging as it was.
        WeShopCommentListView.getCommentItems(this.list).clear();
        WeShopCommentListView.setCurrentPage(this.list, 1L);
        WeShopCommentListView.getRefreshList(this.list).lastPage = false;
        WeShopCommentListView.setResult(this.list, result);
        WeShopCommentListView.finishLoad(this.list);
      }
      else
      {
        WeShopCommentListView.getHandler(this.list).post(() -> WeShopCommentListView.showErrorToast(this.list, WeShopCommentListView.getActivity(this.list), result.status.message));
      }
    }
    catch (Exception e)
    {
      // Exceptions are printed and their message shown as an error toast.
      e.printStackTrace();
      WeShopCommentListView.getHandler(this.list).post(() -> WeShopCommentListView.showErrorToast(this.list, WeShopCommentListView.getActivity(this.list), e.getMessage()));
    }
  }
}
