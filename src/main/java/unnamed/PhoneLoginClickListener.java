/*
 * Login button handler: it hides the soft keyboard from the code field's window, then runs the
 * phone login on a new thread so the request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
   final WeShopLoginView loginView;
   
   public PhoneLoginClickListener(WeShopLoginView view) {
      this.loginView = view;
   }

   public final void onClick(View v) {
      WeShopLoginView.getInputMethodManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.loginView).getWindowToken(), 0);
      (new Thread(new LoginRunnable(this))).start();
   }
}
