/*
 * Watches activity results. When the result code matches the one FinishWithResultCallback sets, it
 * empties the conversation list, refreshes the adapter, resets paging to page 1 and starts the
 * load task on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.view.WeShopMessageLastListView;

public final class ClearOnResultListener implements ActivityResultListener
{
  private WeShopMessageLastListView view;
  
  public ClearOnResultListener( WeShopMessageLastListView view )
  {
    this.view = view;
  }
  
  @Override
  public final void onActivityResult( int requestCode, int resultCode, Intent data )
  {
    // Reload from the first page when the history screen asked for it
    if ( resultCode == 60235 )
    {
      WeShopMessageLastListView.getMessages( view ).clear();
      WeShopMessageLastListView.getListAdapter( view ).notifyDataSetChanged();
      WeShopMessageLastListView.setPageIndex( view, 1 );
      new Thread( WeShopMessageLastListView.getLoadTask( view ) ).start();
    }
  }
}
