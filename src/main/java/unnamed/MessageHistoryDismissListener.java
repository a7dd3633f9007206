/*
 * Dialog button listener for the history view that closes the dialog on any button.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

public final class MessageHistoryDismissListener implements DialogInterface.OnClickListener
{
  public MessageHistoryDismissListener( WeShopMessageHistroyListView owner )
  {
    
  }
  
  @Override
  public final void onClick( DialogInterface dialog, int which )
  {
    dialog.dismiss();
  }
}
