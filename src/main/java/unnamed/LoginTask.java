/*
 * Background login job that sends the username and password to the server and acts on the answer.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.zhui.client3275282.LoginActivity;

import java.net.URLEncoder;

final class LoginTask
  implements Runnable
{
  final LoginClickListener parent;
  private String username;
  private String password;

  LoginTask(LoginClickListener paramLoginClickListener, String paramString1, String paramString2)
  {
    this.parent = paramLoginClickListener;
    this.username = paramString1;
    this.password = paramString2;
  }

  public final void run()
  {
    try
    {
      LoginActivity localActivity = this.parent.parent.activity;
      // Both values are URL-encoded as the u and p parameters, followed by UrlHelper's common
      // parameters.
      String str3 = UrlHelper.getServerUrl(localActivity, "") + "/passport/UserLogin." + UrlHelper.extension + "?u=" + URLEncoder.encode(this.username) + "&p=" + URLEncoder.encode(this.password) + UrlHelper.getCommonParams(localActivity);
      LoginResult localLoginResult = new LoginResult(HttpClient.request(localActivity, str3, 0, false, true));
      // On success the login string becomes UrlHelper's shared loginString and is saved under
      // loginstr with the username, while the stored password is blanked.
      if (localLoginResult.status.success)
      {
        UrlHelper.loginString = localLoginResult.loginString;
        SharedPreferences.Editor localEditor = this.parent.parent.activity.getSharedPreferences("login", 0).edit();
        localEditor.putString("loginstr", localLoginResult.loginString);
        localEditor.putString("username", this.username);
        localEditor.putString("password", "");
        localEditor.commit();
        // RESULT_OK tells the calling screen the login worked before this one closes.
        this.parent.parent.activity.setResult(Activity.RESULT_OK);
        this.parent.parent.activity.finish();
      }
      else
      {
        // A refused login is shown through a failure notice posted to the activity's handler,
        // carrying the whole result.
        LoginActivity.getHandler(this.parent.parent.activity).post(new LoginFailureNotice(this, localLoginResult));
      }
    }
    catch (Exception localException)
    {
      // Exceptions from the request or parsing are posted as an error notice instead of ending the
      // thread.
      LoginActivity.getHandler(this.parent.parent.activity).post(new LoginErrorNotice(this, localException));
    }
  }
}
