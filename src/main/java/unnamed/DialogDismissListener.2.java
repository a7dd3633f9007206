package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Button listener that only closes its dialog; the view argument is not kept.
 */
public final class DialogDismissListener
  implements DialogInterface.OnClickListener
{
  public DialogDismissListener(WeShopAroundView paramWeShopAroundView)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
