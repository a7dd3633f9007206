/*
 * Appends a loaded page of conversations to the end of the owner's list and hides the loading
 * footer. On page 1 it builds a new MessageLastAdapter over the shared list and attaches it to the
 * list view. Later pages reuse the existing adapter and notify it. An empty page changes nothing
 * except the footer.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopMessageLastListView;

import java.util.List;

public final class MessageLastAppendRunnable implements Runnable
{
  private WeShopMessageLastListView owner;
  
  public MessageLastAppendRunnable( WeShopMessageLastListView owner )
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageLastListView.getFooterView( owner ).setVisibility( View.GONE );
    if ( WeShopMessageLastListView.getLastResult( owner ).items.size() > 0 )
    {
      for ( LastMessage item : (List<LastMessage>) WeShopMessageLastListView.getLastResult( owner ).items )
        WeShopMessageLastListView.getMessages( owner ).add( item );
      if ( WeShopMessageLastListView.getPageIndex( owner ) > 1 )
      {
        WeShopMessageLastListView.getListAdapter( owner ).notifyDataSetChanged();
      }
      else
      {
        WeShopMessageLastListView.setListAdapter( owner, new MessageLastAdapter( owner, WeShopMessageLastListView.getHostActivity( owner ), WeShopMessageLastListView.getAdapterConfig( owner ), WeShopMessageLastListView.getMessages( owner ) ) );
        WeShopMessageLastListView.getListView( owner ).setAdapter( WeShopMessageLastListView.getListAdapter( owner ) );
      }
    }
  }
}
