/*
 * Checks the phone field before it asks for a login code. Empty input and wrong-length input each
 * show a long toast. A valid number starts the code request on a new thread, together with a
 * 60-second button countdown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
   final WeShopLoginView loginView;
   
   public SendCodeClickListener(WeShopLoginView view) {
      this.loginView = view;
   }

   public final void onClick(View v) {
      if(WeShopLoginView.getPhoneInput(this.loginView).getText().length() == 0) {
         Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.phone_empty, Toast.LENGTH_LONG).show();
      } else if(WeShopLoginView.getPhoneInput(this.loginView).getText().length() != 11) {
         Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.phone_length, Toast.LENGTH_LONG).show();
      } else {
         (new Thread(new SendCodeRunnable(this))).start();
         (new SendCodeCountdownTask(this.loginView)).execute(new Integer[]{Integer.valueOf(60)});
      }

   }
}
