/*
 * Shown on the UI thread after ActionRunner throws: an alert with the exception message that
 * offers Retry through RetryClickListener or Close through ErrorDialogExitListener, then marks the
 * view loaded.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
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
      // If building or showing the dialog throws, the exception is swallowed and setLoaded below
      // is skipped.
      new AlertDialog.Builder(ActionView.getActivity(this.owner.view)).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(this.error.getMessage()).setPositiveButton(R.string.tag_retry, new RetryClickListener(this)).setNegativeButton(R.string.tag_close, new ErrorDialogExitListener(this)).show();
      ActionView.setLoaded(this.owner.view, Boolean.valueOf(true));
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
