package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

/**
 * Starts loading an older page when the list reaches its top.
 */
public final class MessageScrollListener
  implements AbsListView.OnScrollListener
{
  private WeShopMessageHistroyListView listView;

  public MessageScrollListener(WeShopMessageHistroyListView historyListView)
  {
    this.listView = historyListView;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Load older messages when scrolled to the top and more pages remain
    if ((WeShopMessageHistroyListView.getPageIndex(listView) < WeShopMessageHistroyListView.getPageCount(listView)) && (!WeShopMessageHistroyListView.isLoading(listView)) && (firstVisibleItem == 0))
    {
      // moveToNextPage marks the load on the calling thread before the load thread starts. The isLoading
      // check keeps repeated onScroll calls from starting several threads.
      WeShopMessageHistroyListView.moveToNextPage(listView);
      new Thread(WeShopMessageHistroyListView.getLoadTask(listView)).start();
    }
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}
