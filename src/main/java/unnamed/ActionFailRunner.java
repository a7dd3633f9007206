/*
 * Runs on the view's handler after a failed action fetch: it passes the failure status to the
 * view, then marks the view loaded.
 */
package unnamed;

import cn.zhui.client3275282.view.ActionView;

final class ActionFailRunner
implements Runnable
{
  private ActionRunner owner;
  private LoadResult action;

  ActionFailRunner(ActionRunner paramOwner, LoadResult paramResult)
  {
    this.owner = paramOwner;
    this.action = paramResult;
  }

  public final void run()
  {
    this.owner.view.handleResult(this.action);
    ActionView.setLoaded(this.owner.view, Boolean.valueOf(true));
  }
}
