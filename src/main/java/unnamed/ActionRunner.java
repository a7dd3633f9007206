/*
 * Background job that fetches an action view's data group and routes the outcome. Success updates
 * the view directly, while a failure status or a thrown exception is posted to the view's handler
 * as ActionFailRunner or ErrorDialogRunnable. The progress dialog is dismissed on every path
 * before any result is shown.
 */
package unnamed;

import cn.zhui.client3275282.view.ActionView;

public final class ActionRunner
implements Runnable
{
  final ActionView view;

  public ActionRunner(ActionView paramActionView)
  {
    this.view = paramActionView;
  }

  public final void run()
  {
    try
    {
      ActionView.setActionGroup(this.view, DialogUtil.fetchActionData(ActionView.getActivity(this.view), ActionView.getActionItem(this.view).zid, ActionView.getActionItem(this.view).actionId, ActionView.getActionItem(this.view).sourceId, ActionView.getActionItem(this.view).actionParam, ActionView.getActionItem(this.view), false));
      ActionView.getProgressDialog(this.view).dismiss();
      if (ActionView.getActionGroup(this.view).status.success)
      {
        ActionView.onLoadSuccess(this.view);
        ActionView.setLoaded(this.view, Boolean.valueOf(true));
        return;
      }
      // Only the failure path hops to the handler; the success branch calls onLoadSuccess from
      // this thread.
      this.view.handler.post(new ActionFailRunner(this, ActionView.getActionGroup(this.view).status));
      return;
    }
    catch (Exception localException)
    {
      ActionView.getProgressDialog(this.view).dismiss();
      this.view.handler.post(new ErrorDialogRunnable(this, localException));
    }
  }
}
