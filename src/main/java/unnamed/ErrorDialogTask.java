/*
 * Shows an alert for an exception that ListLoadTask caught and posted to the view's handler: the
 * message is the exception's message, Retry starts loading again through RetryOnClickListener, and
 * Close finishes the activity through FinishOnClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGridImgTxtView;

final class ErrorDialogTask
  implements Runnable
{
  final ListLoadTask loader;
  private Exception error;

  ErrorDialogTask(ListLoadTask paramListLoadTask, Exception paramException)
  {
    this.loader = paramListLoadTask;
    this.error = paramException;
  }

  @Override
  public final void run()
  {
    // Any exception while building or showing the dialog is swallowed, leaving no dialog on
    // screen.
    try
    {
      new AlertDialog.Builder(CListGridImgTxtView.getActivity(this.loader.view)).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(this.error.getMessage()).setPositiveButton(R.string.tag_retry, new RetryOnClickListener(this)).setNegativeButton(R.string.tag_close, new FinishOnClickListener(this)).show();
    }
    catch (Exception localException)
    {
    }
  }
}
