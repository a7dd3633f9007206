/*
 * Closes whichever dialog was clicked, for any button. The list view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopCommentListView;

public final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  public DismissDialogListener(WeShopCommentListView list)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
