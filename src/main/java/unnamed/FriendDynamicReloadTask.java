/*
 * Fetches the friend feed's first page and reports back through the view's UI handler: a
 * successful page becomes a delayed refresh task, while a failed status or any exception only ends
 * the loading state.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopFriendDynamicView;

public final class FriendDynamicReloadTask
  implements Runnable
{
  final WeShopFriendDynamicView view;

  public FriendDynamicReloadTask(WeShopFriendDynamicView friendDynamicView)
  {
    this.view = friendDynamicView;
  }

  /**
   * Loads page 1 with 20 entries per page and posts the refresh 2000 ms later.
   */
  public final void run()
  {
    try
    {
      FriendDynamicResult result = DialogUtil.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view), 1, 20);
      if (result.status.success)
      {
        WeShopFriendDynamicView.setCurrentPage(this.view, result.pageInfo.currentPage);
        WeShopFriendDynamicView.setNextPage(this.view, result.pageInfo.nextPage);
        // The paging is stored first and then read back: nextPage 2 with pageCount 1 sets lastPage
        // true, while nextPage 2 of 3 leaves it false.
        WeShopFriendDynamicView.setPageCount(this.view, result.pageInfo.pageCount);
        // Everything counts as loaded once the next page is past the page count.
        if (WeShopFriendDynamicView.getNextPage(this.view) > WeShopFriendDynamicView.getPageCount(this.view))
          WeShopFriendDynamicView.getRefreshView(this.view).lastPage = true;else
            WeShopFriendDynamicView.getRefreshView(this.view).lastPage = false;
        // The refresh task gets both this task and the fetched result.
        WeShopFriendDynamicView.getUiHandler(this.view).postDelayed(new FriendDynamicRefreshTask(this, result), 2000L);
      }
      else
        WeShopFriendDynamicView.getUiHandler(this.view).post(new FriendDynamicLoadFinishedTask(this.view));
    }catch (Exception e){
    	e.printStackTrace();
    	// An exception still ends the loading state, so the view does not stay loading.
    	WeShopFriendDynamicView.getUiHandler(this.view).post(new FriendDynamicLoadFinishedTask(this.view));
    }
  }
}
