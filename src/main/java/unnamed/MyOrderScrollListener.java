/*
 * Starts loading the next order page when the order list has been scrolled to its end, and shows
 * the loading view meanwhile.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopMyOrderView;

public final class MyOrderScrollListener implements OnScrollLoadListener
{
  private WeShopMyOrderView view;
  
  public MyOrderScrollListener( WeShopMyOrderView view )
  {
    this.view = view;
  }
  
  @Override
  public final void onScroll( int firstVisibleItem, int visibleItemCount, int totalItemCount )
  {
    // The stored position stops repeated callbacks at the same end position from starting another
    // load. It is stored even when no load starts, e.g. once the last page is reached.
    if ( ( visibleItemCount < totalItemCount ) && ( firstVisibleItem + visibleItemCount == totalItemCount ) && firstVisibleItem != WeShopMyOrderView.getLastScrollPosition( view ) )
    {
      WeShopMyOrderView.setLastScrollPosition( view, firstVisibleItem );
      if ( ( WeShopMyOrderView.getPageIndex( view ) < WeShopMyOrderView.getPageCount( view ) ) && ( !WeShopMyOrderView.isLoading( view ) ) )
      {
        WeShopMyOrderView.moveToNextPage( view );
        WeShopMyOrderView.getLoadingView( view ).setVisibility( View.VISIBLE );
        new Thread( WeShopMyOrderView.getLoadTask( view ) ).start();
      }
    }
  }
}
