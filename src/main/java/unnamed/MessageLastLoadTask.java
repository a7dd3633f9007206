/*
 * Background job that fetches one page of 20 latest conversations at the owner's page index and
 * stores the result on the owner. On success it calls the owner's onLoadSuccess. A failure status
 * or an exception is shown in a dialog posted to the owner's handler, and an exception also clears
 * the loading flag.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageLastListView;

public final class MessageLastLoadTask implements Runnable
{
  final WeShopMessageLastListView owner;
  
  public MessageLastLoadTask( WeShopMessageLastListView owner )
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageLastListView.setLoading( owner, true );
    try
    {
      WeShopMessageLastListView.setLastResult( owner, DialogUtil.getLastMessages( WeShopMessageLastListView.getHostActivity( owner ), 20, WeShopMessageLastListView.getPageIndex( owner ) ) );
      if ( !WeShopMessageLastListView.getLastResult( owner ).status.success )
        WeShopMessageLastListView.getHandler( owner ).post( new MessageLastFailRunnable( this ) );
      else
        WeShopMessageLastListView.onLoadSuccess( owner );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
      WeShopMessageLastListView.setLoading( owner, false );
      WeShopMessageLastListView.getHandler( owner ).post( new MessageLastErrorRunnable( this, e ) );
    }
  }
}
