/*
 * Watches the shop list's scrolling. While the list scrolls it hides the search cursor and, for an
 * empty box, shows the hint again. When the last row comes into view it raises the page and starts
 * the shared load task on a new thread, guarded by the last loaded position, the page count and
 * the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopAroundView;

public final class AroundScrollListener
  implements OnScrollLoadListener
{
  private WeShopAroundView aroundView;

  public AroundScrollListener(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    DialogUtil.logDebug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getAdapterConfig(this.aroundView).getScrollState());
    // Any non-zero scroll state counts as scrolling here.
    if (WeShopAroundView.getAdapterConfig(this.aroundView).getScrollState() > 0)
    {
      WeShopAroundView.getSearchEditText(this.aroundView).setCursorVisible(false);
      if (WeShopAroundView.getSearchEditText(this.aroundView).getText().toString().equals(""))
      {
        WeShopAroundView.getSearchEditText(this.aroundView).setHint(R.string.around_search_hint);
        WeShopAroundView.getSearchHint(this.aroundView).setVisibility(View.VISIBLE);
      }
    }
    // Load the next page once the last item is shown
    if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != WeShopAroundView.getLastLoadedPosition(this.aroundView))
    {
      // For example, 10 rows with rows 6 to 9 showing give 6 + 4 = 10. Storing 6 stops a second
      // load from starting at the same position, and a list that fits on one screen never matches
      // the check above.
      WeShopAroundView.setLastLoadedPosition(this.aroundView, firstVisibleItem);
      // Stops after the last page and while another load runs.
      if (WeShopAroundView.getPage(this.aroundView) < WeShopAroundView.getTotalPages(this.aroundView) && !WeShopAroundView.isLoading(this.aroundView))
      {
        WeShopAroundView.setRefreshFlag(this.aroundView, false);
        // The page is raised before the thread starts, so the load task asks for the new page;
        // AroundShopsLoadTask lowers it again when the load throws.
        WeShopAroundView.increasePage(this.aroundView);
        new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
      }
    }
  }
}
