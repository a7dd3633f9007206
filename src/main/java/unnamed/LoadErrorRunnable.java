package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.main;

public final class LoadErrorRunnable
implements Runnable
{
  final main activity;
  private Exception error;

  public LoadErrorRunnable(main paramActivity, Exception paramException)
  {
    this.activity = paramActivity;
    this.error = paramException;
  }

  public final void run()
  {
    // Shows the exception's message as it is. Retry restarts the home load thread.
    new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new LoadRetryClickListener(this)).setNegativeButton(2131165275, new LoadCancelClickListener(this)).show();
  }
}
