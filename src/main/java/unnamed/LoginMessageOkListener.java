/*
 * Dialog button listener that keeps no state and does nothing on a click.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopLoginView;

public final class LoginMessageOkListener implements DialogInterface.OnClickListener {
   
   public LoginMessageOkListener(WeShopLoginView view) {
   }

   public final void onClick(DialogInterface dialog, int which) {
   }
}
