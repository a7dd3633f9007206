/*
 * Closes the whole screen from the error dialog's Close button by finishing the activity of the
 * view reached through the error task's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListGridImgTxtView;

final class FinishOnClickListener
  implements DialogInterface.OnClickListener
{
  private ErrorDialogTask errorTask;

  FinishOnClickListener(ErrorDialogTask paramErrorDialogTask)
  {
    this.errorTask = paramErrorDialogTask;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CListGridImgTxtView.getActivity(this.errorTask.loader.view).finish();
  }
}
