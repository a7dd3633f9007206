/*
 * Counts the send-code button down while it is disabled. onPreExecute disables the button, the
 * background loop publishes each remaining second, and onPostExecute restores the label and
 * enables the button again.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopLoginView;

public final class SendCodeCountdownTask extends AsyncTask {
   private WeShopLoginView loginView;
   
   SendCodeCountdownTask(WeShopLoginView view) {
      this.loginView = view;
   }

   protected final Object doInBackground(Object[] params) {
      return this.runCountdown((Integer[])params);
   }

   protected final void onPostExecute(Object result) {
      WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(true);
      WeShopLoginView.getSendCodeButton(this.loginView).setText(R.string.send_code);
   }

   protected final void onProgressUpdate(Object[] values) {
      Integer[] seconds = (Integer[])values;
      // Each "#" in the countdown string is replaced with the seconds left, so a count of 42 puts
      // 42 there.
      String text = WeShopLoginView.getActivity(this.loginView).getString(R.string.send_code_countdown).replace("#", String.valueOf(seconds[0]));
      WeShopLoginView.getSendCodeButton(this.loginView).setText(text);
   }

   protected final void onPreExecute() {
      WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(false);
   }

   private Void runCountdown(Integer ... seconds) {
      int start = seconds[0].intValue();
      // Counts down inclusively and sleeps after each tick, so a start of 60 publishes 61 values,
      // from 60 down to 0, and takes about 61 seconds.
      for(int remaining = start; remaining >= 0; --remaining) {
         this.publishProgress(new Integer[]{Integer.valueOf(remaining)});

         try {
            Thread.sleep(1000L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      return null;
   }
}
