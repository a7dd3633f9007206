/*
 * Dialog button listener whose onClick does nothing, so a press only triggers whatever the dialog
 * does by itself.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.BaseActivity;

public final class EmptyDialogClickListener
  implements DialogInterface.OnClickListener
{
  public EmptyDialogClickListener(BaseActivity paramBaseActivity)
  {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
