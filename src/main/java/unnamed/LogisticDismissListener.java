/*
 * Dialog button listener that only dismisses the dialog; the logistic view given to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopLogisticView;

public final class LogisticDismissListener
  implements DialogInterface.OnClickListener
{
  public LogisticDismissListener(WeShopLogisticView logisticView)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
