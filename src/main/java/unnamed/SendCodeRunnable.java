package unnamed;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopLoginView;

/**
 * Requests a verification code for the entered phone on a worker thread. Only failures are
 * reported, through the login view's handler.
 */
final class SendCodeRunnable implements Runnable {
   final SendCodeClickListener owner;
   
   SendCodeRunnable(SendCodeClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         BaseActivity activity = WeShopLoginView.getActivity(this.owner.loginView);
         String phone = WeShopLoginView.getPhoneInput(this.owner.loginView).getText().toString();
         String url = UrlHelper.getServerUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + UrlHelper.extension + "?phone=" + UrlHelper.encode(phone) + UrlHelper.getCommonParams(activity);
         LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
         if(!result.success) {
            WeShopLoginView.getHandler(this.owner.loginView).post(new SendCodeFailRunnable(this, result));
         }
      } catch (Exception ex) {
         // A failed request is shown as a refused one, with the exception's message; the countdown,
         // which starts at the same moment as this request, keeps running.
         ex.printStackTrace();
         LoadResult failed = new LoadResult(null);
         failed.message = ex.getMessage();
         WeShopLoginView.getHandler(this.owner.loginView).post(new SendCodeFailRunnable(this, failed));
      }

   }
}
