/*
 * Dialog button listener for the conversation list that closes the dialog on any button.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopMessageLastListView;

public final class MessageLastDismissListener implements DialogInterface.OnClickListener
{
  public MessageLastDismissListener( WeShopMessageLastListView owner )
  {
    
  }
  
  @Override
  public final void onClick( DialogInterface dialog, int which )
  {
    dialog.dismiss();
  }
}
