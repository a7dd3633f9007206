/*
 * Runs when leaving is confirmed: sets the browser activity's result to RESULT_OK (-1), calls the
 * application's exitAll, then ends the process with System.exit(0).
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.MyApplication;

final class CloseExitDialogListener
  implements DialogInterface.OnClickListener
{
  private CloseClickListener listener;

  CloseExitDialogListener(CloseClickListener paramCloseClickListener)
  {
    this.listener = paramCloseClickListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.initializer.owner.activity.setResult(-1);
    MyApplication.instance.exitAll();
    System.exit(0);
  }
}
