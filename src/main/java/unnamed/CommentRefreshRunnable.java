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
      // Always requests page 1 with 20 items from fetchShopComments, whatever the request type.
      CommentResult result = ApiClient.fetchShopComments(WeShopCommentListView.getActivity(this.list), WeShopCommentListView.getRequest(this.list).shopId, 1, 20);
      if (WeShopCommentListView.getResult(this.list).status.success)
      {
        // Items are cleared before the new result is stored and finishLoad runs.
        WeShopCommentListView.getItems(this.list).clear();
        WeShopCommentListView.setResult(this.list, result);
        WeShopCommentListView.finishLoad(this.list);
      }
    }
    catch (Exception e)
    {
      // Exceptions are only printed, with no toast.
      e.printStackTrace();
    }
  }
}
