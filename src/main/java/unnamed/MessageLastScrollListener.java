/*
 * Loads the next conversation page when the list has been scrolled to its end, and shows the
 * footer while the load runs.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopMessageLastListView;

public final class MessageLastScrollListener implements OnScrollLoadListener
{
  private WeShopMessageLastListView view;
  
  public MessageLastScrollListener( WeShopMessageLastListView view )
  {
    this.view = view;
  }
  
  @Override
  public final void onScroll( int firstVisibleItem, int visibleItemCount, int totalItemCount )
  {
    // The list must be longer than the screen and its last item must be visible; e.g. 8 visible
    // from position 12 reach the end of 20. A load starts only while pages remain and no load is
    // running.
    if ( visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount )
    {
      if ( ( WeShopMessageLastListView.getPageIndex( view ) < WeShopMessageLastListView.getPageCount( view ) ) && ( !WeShopMessageLastListView.isLoading( view ) ) )
      {
        WeShopMessageLastListView.moveToNextPage( view );
        WeShopMessageLastListView.getFooterView( view ).setVisibility( View.VISIBLE );
        new Thread( WeShopMessageLastListView.getLoadTask( view ) ).start();
      }
    }
  }
}
