/*
 * Runs on the login view's handler after a successful phone login: it shows the server's message
 * as a short toast, then finishes the activity that holds the login view.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
   private LoginRunnable owner;
   private PhoneLoginResult result;
   
   LoginSuccessRunnable(LoginRunnable owner, PhoneLoginResult result) {
      this.owner = owner;
      this.result = result;
   }

   public final void run() {
      Toast.makeText(WeShopLoginView.getActivity(this.owner.owner.loginView), this.result.statusInfo.message, Toast.LENGTH_SHORT).show();
      WeShopLoginView.getActivity(this.owner.owner.loginView).finish();
   }
}
