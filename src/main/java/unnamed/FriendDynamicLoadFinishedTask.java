/*
 * Posted to the UI handler when a page load fails or throws; it only ends the friend dynamics
 * view's loading state.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadFinishedTask
  implements Runnable
{
  private WeShopFriendDynamicView view;

  public FriendDynamicLoadFinishedTask(WeShopFriendDynamicView friendDynamicView)
  {
    this.view = friendDynamicView;
  }

  public final void run()
  {
    WeShopFriendDynamicView.onLoadFinished(this.view);
  }
}
