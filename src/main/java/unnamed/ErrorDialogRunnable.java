package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.view.ActionView;

final class ErrorDialogRunnable
implements Runnable
{
  final ActionRunner owner;
  private Exception error;

  ErrorDialogRunnable(ActionRunner paramOwner, Exception paramException)
  {
    this.owner = paramOwner;
    this.error = paramException;
  }

  public final void run()
  {
    try
    {
      // Retry reruns the load and the negative button finishes the activity. Loaded is set only if
      // the dialog shows, and any exception here is dropped.
      new AlertDialog.Builder(ActionView.getActivity(this.owner.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new RetryClickListener(this)).setNegativeButton(2131165225, new ExitClickListener2(this)).show();
      ActionView.setLoaded(this.owner.view, Boolean.valueOf(true));
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
