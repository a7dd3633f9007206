/*
 * Retries the page load from the error dialog's Retry button by showing the view's progress dialog
 * and starting the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListGridImgTxtView;

final class RetryOnClickListener
  implements DialogInterface.OnClickListener
{
  private ErrorDialogTask errorTask;

  RetryOnClickListener(ErrorDialogTask paramErrorDialogTask)
  {
    this.errorTask = paramErrorDialogTask;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CListGridImgTxtView.getProgressDialog(this.errorTask.loader.view).show();
    // The same Runnable from getLoadTask is started again, so it reads the view's current request
    // and page.
    new Thread(CListGridImgTxtView.getLoadTask(this.errorTask.loader.view)).start();
  }
}
