/*
 * Merges a loaded history page into the owner's message list, which is shown oldest first. Index 0
 * of each page is its newest message. Each message is inserted at index 0, so the page lands above
 * the rows already shown. A placeholder with id 0 marks that earlier pages remain; it is removed
 * before the merge and added back on top while more pages follow.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryListRefresher implements Runnable
{
  private WeShopMessageHistroyListView owner;
  
  public HistoryListRefresher( WeShopMessageHistroyListView owner )
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    // Drop the "load earlier messages" placeholder at the top
    if ( WeShopMessageHistroyListView.getMessages( owner ).size() > 0 && WeShopMessageHistroyListView.getMessages( owner ).get( 0 ).id == 0 )
      WeShopMessageHistroyListView.getMessages( owner ).remove( 0 );
    if ( WeShopMessageHistroyListView.getHistoryResult( owner ).messages.size() > 0 )
    {
      // On page 1 both time fields start at the newest message, so its gap is 0; later pages
      // continue from the lastTime left by the previous page.
      if ( WeShopMessageHistroyListView.getPageIndex( owner ) == 1 )
      {
        WeShopMessageHistroyListView.setLastTime( owner, WeShopMessageHistroyListView.getHistoryResult( owner ).messages.get( 0 ).time );
        WeShopMessageHistroyListView.setLastMessageTime( owner, WeShopMessageHistroyListView.getHistoryResult( owner ).messages.get( 0 ).time );
      }
      for ( int i = 0; i < WeShopMessageHistroyListView.getHistoryResult( owner ).messages.size(); i++ )
      {
        HistoryMessage item = WeShopMessageHistroyListView.getHistoryResult( owner ).messages.get( i );
        try
        {
          // Gap in minutes to the previous, newer message; e.g. 10:30 then 10:12 gives 1,080,000
          // ms, which is 18 minutes, under 20.
          long d = WeShopMessageHistroyListView.getDateFormat( owner ).parse( WeShopMessageHistroyListView.getLastTime( owner ) ).getTime() - WeShopMessageHistroyListView.getDateFormat( owner ).parse( item.time ).getTime();
          d = d / 1000 / 60;
          // lastTime takes this message's original time before that time may be blanked, so every
          // gap is measured between real times.
          WeShopMessageHistroyListView.setLastTime( owner, item.time );
          // Hide the timestamp of messages less than 20 minutes apart; the newest of page 1 has no
          // newer one and keeps its time.
          if ( d < 20 && ( i > 0 || WeShopMessageHistroyListView.getPageIndex( owner ) > 1 ) )
            item.time = "";
        }
        catch ( ParseException e )
        {
          // If parsing fails, the message is still added with its time shown, and lastTime is not
          // advanced.
          e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages( owner ).add( 0, WeShopMessageHistroyListView.getHistoryResult( owner ).messages.get( i ) );
      }
      if ( WeShopMessageHistroyListView.getHistoryResult( owner ).paging.pageCount > WeShopMessageHistroyListView.getPageIndex( owner ) )
      {
        HistoryMessage empty = new HistoryMessage();
        WeShopMessageHistroyListView.getMessages( owner ).add( 0, empty );
      }
      if ( WeShopMessageHistroyListView.getPageIndex( owner ) > 1 )
      {
        owner.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView.getListView( owner ).getAdapter();
        owner.adapter.items = WeShopMessageHistroyListView.getMessages( owner );
        owner.adapter.notifyDataSetChanged();
        WeShopMessageHistroyListView.getListView( owner ).setSelection( WeShopMessageHistroyListView.getHistoryResult( owner ).messages.size() );
      }
      else
      {
        owner.adapter = new MessageHistoryAdapter( owner, WeShopMessageHistroyListView.getHostActivity( owner ), WeShopMessageHistroyListView.getMessages( owner ) );
        WeShopMessageHistroyListView.getListView( owner ).setAdapter( owner.adapter );
        WeShopMessageHistroyListView.getListView( owner ).setSelection( owner.adapter.getCount() );
      }
    }
    // These run even for an empty page, so the loading flag is cleared and paging is updated
    // whenever the refresher runs.
    WeShopMessageHistroyListView.setLoading( owner, false );
    WeShopMessageHistroyListView.setPageCount( owner, WeShopMessageHistroyListView.getHistoryResult( owner ).paging.pageCount );
    WeShopMessageHistroyListView.setPageIndex( owner, WeShopMessageHistroyListView.getHistoryResult( owner ).paging.currentPage );
  }
}
