package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.view.CListGridImgTxtView;

/**
 * Shows the load error message with retry and finish buttons. It is posted to the handler because
 * dialogs need the UI thread.
 */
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
    // Any failure while building or showing the dialog is ignored.
    try
    {
      new AlertDialog.Builder(CListGridImgTxtView.getActivity(this.loader.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new RetryOnClickListener(this)).setNegativeButton(2131165225, new FinishOnClickListener(this)).show();
    }
    catch (Exception localException)
    {
    }
  }
}
