/*
 * Posted when a loaded conversation page reports no success; shows the status message from the
 * owner's last result in a dialog.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageLastListView;

final class MessageLastFailRunnable implements Runnable
{
  private MessageLastLoadTask task;
  
  MessageLastFailRunnable( MessageLastLoadTask task )
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageLastListView.showMessageDialog( task.owner, WeShopMessageLastListView.getHostActivity( task.owner ), WeShopMessageLastListView.getLastResult( task.owner ).status.message );
  }
}
