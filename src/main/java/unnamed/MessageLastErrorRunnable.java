/*
 * Runs on the owner's handler after a conversation load throws, and shows the exception's message
 * in a dialog through the owner view.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageLastListView;

final class MessageLastErrorRunnable implements Runnable
{
  private MessageLastLoadTask task;
  private Exception error;
  
  MessageLastErrorRunnable( MessageLastLoadTask task, Exception error )
  {
    this.task = task;
    this.error = error;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageLastListView.showMessageDialog( task.owner, WeShopMessageLastListView.getHostActivity( task.owner ), error.getMessage() );
  }
}
