/*
 * Runs on the UI handler after FriendDynamicReloadTask fetches the first page. It resets the
 * current page to 1, replaces the view's dynamics with the new entries and refreshes the adapter,
 * which ends the loading state.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopFriendDynamicView;

final class FriendDynamicRefreshTask
  implements Runnable
{
  private FriendDynamicReloadTask task;
  private FriendDynamicResult result;

  FriendDynamicRefreshTask(FriendDynamicReloadTask loadTask, FriendDynamicResult dynamicResult)
  {
    this.task = loadTask;
    this.result = dynamicResult;
  }

  public final void run()
  {
    WeShopFriendDynamicView.setCurrentPage(this.task.view, 1);
    // Clears the shared list in place, because the adapter is pointed back at this same list
    // below.
    WeShopFriendDynamicView.getDynamics(this.task.view).clear();
    WeShopFriendDynamicView.addDynamics(this.task.view, this.result.dynamics);
    WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView.getDynamics(this.task.view);
    WeShopFriendDynamicView.getAdapter(this.task.view).notifyDataSetChanged();
    WeShopFriendDynamicView.onLoadFinished(this.task.view);
  }
}
