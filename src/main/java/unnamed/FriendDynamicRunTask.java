package unnamed;

import cn.zhui.client3275282.view.WeShopFriendDynamicView;

/**
 * Only ends the loading state. It fetches and changes no data.
 */
public final class FriendDynamicRunTask
  implements Runnable
{
  private WeShopFriendDynamicView view;

  public FriendDynamicRunTask(WeShopFriendDynamicView friendDynamicView)
  {
    this.view = friendDynamicView;
  }

  public final void run()
  {
    WeShopFriendDynamicView.onLoadFinished(this.view);
  }
}
