/*
 * Confirms the exit dialog: marks the HTML activity's result as RESULT_OK, calls exitAll on the
 * application instance, then ends the process.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.MyApplication;

final class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  private ExitButtonClickListener listener;

  ExitDialogListener(ExitButtonClickListener paramExitClickListener)
  {
    this.listener = paramExitClickListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.initializer.owner.activity.setResult(-1);
    MyApplication.instance.exitAll();
    // System.exit comes last because nothing after it runs.
    System.exit(0);
  }
}
