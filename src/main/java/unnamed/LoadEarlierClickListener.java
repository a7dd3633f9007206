/*
 * Handles a tap on the load-earlier row. It shows the row's progress indicator, moves the owner to
 * the next page and starts the history load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

final class LoadEarlierClickListener implements View.OnClickListener
{
  private MessageHistoryAdapter adapter;
  
  LoadEarlierClickListener( MessageHistoryAdapter adapter )
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onClick( View v )
  {
    v.findViewById( R.id.listviewfoot_progress ).setVisibility( View.VISIBLE );
    WeShopMessageHistroyListView.moveToNextPage( adapter.owner );
    new Thread( WeShopMessageHistroyListView.getLoadTask( adapter.owner ) ).start();
  }
}
