/*
 * Runs on the UI handler after a history load throws, and shows the exception's message in a
 * dialog through the owning history view.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

final class HistoryErrorRunnable implements Runnable
{
  private MessageHistoryLoadTask task;
  private Exception error;
  
  HistoryErrorRunnable( MessageHistoryLoadTask task, Exception error )
  {
    this.task = task;
    this.error = error;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageHistroyListView.showMessageDialog( task.owner, WeShopMessageHistroyListView.getHostActivity( task.owner ), error.getMessage() );
  }
}
