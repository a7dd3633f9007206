/*
 * Runs on the UI handler after FriendDynamicMoreTask fetches a further page and appends its
 * entries to the view's shared dynamics list. It then points the adapter at that list, refreshes
 * it and ends the loading state.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopFriendDynamicView;

final class FriendDynamicAppendTask
  implements Runnable
{
  private FriendDynamicMoreTask task;
  private FriendDynamicResult result;

  FriendDynamicAppendTask(FriendDynamicMoreTask moreTask, FriendDynamicResult dynamicResult)
  {
    this.task = moreTask;
    this.result = dynamicResult;
  }

  public final void run()
  {
    // An empty page adds nothing, but the adapter is still refreshed and loading still ends.
    if (this.result.dynamics.size() > 0)
      WeShopFriendDynamicView.getDynamics(this.task.view).addAll(this.result.dynamics);
    WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView.getDynamics(this.task.view);
    WeShopFriendDynamicView.getAdapter(this.task.view).notifyDataSetChanged();
    WeShopFriendDynamicView.onLoadFinished(this.task.view);
  }
}
