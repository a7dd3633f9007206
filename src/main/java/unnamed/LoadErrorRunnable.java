/*
 * Posted after the main content load fails: shows the exception message with a Retry button, which
 * restarts the activity's load runnable through LoadRetryClickListener, and a cancel button
 * handled by LoadCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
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
    new AlertDialog.Builder(this.activity).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(this.error.getMessage()).setPositiveButton(R.string.tag_retry, new LoadRetryClickListener(this)).setNegativeButton(R.string.load_cancel, new LoadCancelClickListener(this)).show();
  }
}
