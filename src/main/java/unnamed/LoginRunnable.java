/*
 * Performs the phone-and-code login on a worker thread started by the login button, then posts the
 * outcome to the login view's handler. A successful login is stored before the success runnable
 * runs. A refused login or any exception instead posts a failure runnable that shows a message.
 */
package unnamed;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.view.WeShopLoginView;

import org.json.JSONObject;

final class LoginRunnable implements Runnable {
   final PhoneLoginClickListener owner;
   
   LoginRunnable(PhoneLoginClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         BaseActivity activity = WeShopLoginView.getActivity(this.owner.loginView);
         String phone = WeShopLoginView.getPhoneInput(this.owner.loginView).getText().toString();
         String code = WeShopLoginView.getCodeInput(this.owner.loginView).getText().toString();
         // Phone and code are each URL-encoded, and the common parameters are appended after them.
         String url = UrlHelper.getServerUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + UrlHelper.extension + "?phone=" + UrlHelper.encode(phone) + "&code=" + UrlHelper.encode(code) + UrlHelper.getCommonParams(activity);
         PhoneLoginResult result = new PhoneLoginResult(HttpClient.request(activity, url, 0, true, false));
         if(result.statusInfo.success) {
            // The user and its login are kept here on the worker thread, as the password login
            // keeps its own, before the posted runnable closes the activity.
            MyApplication.userInfo = result.userInfo;
            UrlHelper.loginString = result.userInfo.loginString;
            // Saves the login string and user name under the "login" preferences and writes an
            // empty string under "password".
            activity.getSharedPreferences("login", 0).edit().putString("loginstr", result.userInfo.loginString).putString("username", result.userInfo.userName).putString("password", "").commit();
            WeShopLoginView.getHandler(this.owner.loginView).post(new LoginSuccessRunnable(this, result));
         } else {
            WeShopLoginView.getHandler(this.owner.loginView).post(new LoginFailRunnable(this, result));
         }
      } catch (Exception e) {
         // A failed request is shown as a refused login, with the exception's message.
         e.printStackTrace();
         // An empty JSON object yields a result whose message is then replaced by the exception's
         // message.
         PhoneLoginResult failed = new PhoneLoginResult(new JSONObject());
         failed.statusInfo.message = e.getMessage();
         WeShopLoginView.getHandler(this.owner.loginView).post(new LoginFailRunnable(this, failed));
      }

   }
}
