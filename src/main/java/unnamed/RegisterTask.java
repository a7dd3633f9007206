/*
 * Registers an account automatically in the background and stores the result. doInBackground calls
 * the server's UserRegAuto endpoint with the device name and device parameters and parses the
 * reply into a RegResult. On success, onPostExecute saves the login string, username and password
 * to the "login" preferences, sets main.registered, runs main.afterLogin and counts down the
 * shared startup latch; on a reported failure it posts RegisterErrorRunnable.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.main;

public final class RegisterTask extends AsyncTask
{
  RegResult result;
  private String title;
  private boolean success = false;
  Context context;

  public RegisterTask(Context paramContext)
  {
    this.context = paramContext;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    try
    {
      Context localContext = this.context;
      String str3 = UrlHelper.getServerUrl(localContext, "") + "/passport/UserRegAuto." + UrlHelper.extension + "?DevName=" + localContext.getString(R.string.dev_name) + UrlHelper.getDeviceParams(localContext);
      this.result = new RegResult(HttpClient.request(localContext, str3, 0, false, true));
      this.success = this.result.status.success;
      this.title = this.result.status.message;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return this.success;
  }

  protected final void onPostExecute(Object paramObject)
  {
    if (this.success)
    {
      UrlHelper.loginString = this.result.loginString;
      String str1 = this.result.password;
      // The account dialog is shown only when the reg_dialog_off string resource is empty.
      if (this.context.getString(R.string.reg_dialog_off).equals(""))
      {
        new AlertDialog.Builder(this.context).setIcon(R.drawable.exclamation).setTitle(this.title).setMessage(this.context.getString(R.string.reg_account_info) + "：\n\n" + this.context.getString(R.string.username) + "：" + this.result.username + this.context.getString(R.string.password) + "：" + str1 + "\n\n" + this.context.getString(R.string.reg_remember)).show();
      }
      SharedPreferences.Editor localEditor = this.context.getSharedPreferences("login", 0).edit();
      localEditor.putString("loginstr", this.result.loginString);
      localEditor.putString("username", this.result.username);
      localEditor.putString("password", str1);
      // commit writes synchronously, so the values are saved before afterLogin runs.
      localEditor.commit();
      main.registered = true;
      DialogUtil.log("reg success");
      main.afterLogin(this.context);
      main.getLatch().countDown();
      DialogUtil.logDebug("ZhuiDebug", "latch.countDown()");
    }
    else if (this.result != null)
    {
      // If the request threw before a RegResult was built, result stays null: nothing is posted
      // and the latch is not counted down.
      main.getHandler().post(new RegisterErrorRunnable(this));
    }
    super.onPostExecute(paramObject);
  }
}
