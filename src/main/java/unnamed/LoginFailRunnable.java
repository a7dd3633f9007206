package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.view.WeShopLoginView;

/**
 * Shows the failure message, the server's or the failed request's. The login screen stays open for
 * another try.
 */
final class LoginFailRunnable implements Runnable {
   private LoginRunnable owner;
   private PhoneLoginResult result;
   
   LoginFailRunnable(LoginRunnable owner, PhoneLoginResult result) {
      this.owner = owner;
      this.result = result;
   }

   public final void run() {
      Toast.makeText(WeShopLoginView.getActivity(this.owner.owner.loginView), this.result.statusInfo.message, Toast.LENGTH_SHORT).show();
   }
}
