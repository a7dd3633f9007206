/*
 * Posted when a loaded history page reports no success; shows the status message held in the
 * owner's history result in a dialog.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

final class HistoryFailRunnable implements Runnable
{
  private MessageHistoryLoadTask task;
  
  HistoryFailRunnable( MessageHistoryLoadTask task )
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageHistroyListView.showMessageDialog( task.owner, WeShopMessageHistroyListView.getHostActivity( task.owner ), WeShopMessageHistroyListView.getHistoryResult( task.owner ).status.message );
  }
}
