package unnamed;

import cn.zhui.client3275282.view.WeShopLoginView;

/**
 * Shows the failure message for a code request, the server's or the failed request's, on the login
 * view's handler thread.
 */
final class SendCodeFailRunnable implements Runnable {
   private SendCodeRunnable owner;
   private LoadResult result;
   
   SendCodeFailRunnable(SendCodeRunnable owner, LoadResult result) {
      this.owner = owner;
      this.result = result;
   }

   public final void run() {
      WeShopLoginView.showMessage(this.owner.owner.loginView, WeShopLoginView.getActivity(this.owner.owner.loginView), this.result.message);
   }
}
