/*
 * Fetches the next page of friend dynamics, 20 per request, off the UI thread. On success it
 * stores the returned current page, next page and page count in the view and sets the refresh
 * view's last page flag. It then removes type 4 entries that have no content and posts
 * FriendDynamicAppendTask to the UI handler after a 2 second delay. A failed status or any
 * exception posts FriendDynamicLoadFinishedTask instead, so loading still ends.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopFriendDynamicView;

public final class FriendDynamicMoreTask
  implements Runnable
{
  final WeShopFriendDynamicView view;

  public FriendDynamicMoreTask(WeShopFriendDynamicView friendDynamicView)
  {
    this.view = friendDynamicView;
  }

  public final void run()
  {
    try
    {
      FriendDynamicResult result = DialogUtil.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view), WeShopFriendDynamicView.getNextPage(this.view), 20);
      if (result.status.success)
      {
        WeShopFriendDynamicView.setCurrentPage(this.view, result.pageInfo.currentPage);
        WeShopFriendDynamicView.setNextPage(this.view, result.pageInfo.nextPage);
        WeShopFriendDynamicView.setPageCount(this.view, result.pageInfo.pageCount);
        // The last page is reached once the next page passes the count. For example, next page 4
        // with a page count of 3 sets the flag.
        if (WeShopFriendDynamicView.getNextPage(this.view) > WeShopFriendDynamicView.getPageCount(this.view))
          WeShopFriendDynamicView.getRefreshView(this.view).lastPage = true;else
            WeShopFriendDynamicView.getRefreshView(this.view).lastPage = false;
        // Drop type 4 entries that have no content
        for (int i = 0; i < result.dynamics.size(); i++)
        {
          // A type 4 entry with a null attachment throws here. The catch then prints it and only
          // ends the loading.
          if ((((ShopItem)result.dynamics.get(i)).type == 4) && (((ShopItem)result.dynamics.get(i)).attachment.content == null))
          {
        	  result.dynamics.remove(i);
            // Steps back so that the entry shifted into slot i by the removal is also checked.
            i--;
          }
        }
        WeShopFriendDynamicView.getUiHandler(this.view).postDelayed(new FriendDynamicAppendTask(this, result), 2000L);
      }
      else
        WeShopFriendDynamicView.getUiHandler(this.view).post(new FriendDynamicLoadFinishedTask(this.view));
    }catch (Exception e){
    	e.printStackTrace();
    	WeShopFriendDynamicView.getUiHandler(this.view).post(new FriendDynamicLoadFinishedTask(this.view));
    }
  }
}
