/*
 * Background job that fetches one history page of 10 messages for the owner's chat target at the
 * current page index, and stores the result on the owner. On success it calls the owner's
 * onLoadSuccess. A failure status or an exception is reported in a dialog posted to the UI
 * handler.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

public final class MessageHistoryLoadTask implements Runnable
{
  final WeShopMessageHistroyListView owner;
  
  public MessageHistoryLoadTask( WeShopMessageHistroyListView owner )
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageHistroyListView.setLoading( owner, true );
    try
    {
      WeShopMessageHistroyListView.setHistoryResult( owner, DialogUtil.getMessageHistory( WeShopMessageHistroyListView.getHostActivity( owner ), WeShopMessageHistroyListView.getChatTarget( owner ).id, 10, WeShopMessageHistroyListView.getPageIndex( owner ) ) );
      if ( !WeShopMessageHistroyListView.getHistoryResult( owner ).status.success )
        WeShopMessageHistroyListView.getUiHandler( owner ).post( new HistoryFailRunnable( this ) );
      else
        WeShopMessageHistroyListView.onLoadSuccess( owner );
    }
    catch ( Exception e )
    {
      WeShopMessageHistroyListView.setLoading( owner, false );
      WeShopMessageHistroyListView.getUiHandler( owner ).post( new HistoryErrorRunnable( this, e ) );
    }
  }
}
