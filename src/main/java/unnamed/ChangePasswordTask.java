/*
 * Background job that sends the old and new passwords to the server and reports the answer through
 * the activity's handler.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client3275282.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask
  implements Runnable
{
  final ChangePasswordClickListener parent;

  ChangePasswordTask(ChangePasswordClickListener paramChangePasswordClickListener)
  {
    this.parent = paramChangePasswordClickListener;
  }

  public final void run()
  {
    try
    {
      String oldPassword = this.parent.oldPasswordField.getText().toString();
      String newPassword = this.parent.newPasswordField.getText().toString();
      ChangePasswordActivity localActivity = this.parent.parent.activity;
      // Both passwords are URL-encoded into the query, and UrlHelper's common parameters are
      // appended after them.
      String str3 = UrlHelper.getServerUrl(localActivity, "") + "/passport/UserPswEdit." + UrlHelper.extension + "?OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword) + UrlHelper.getCommonParams(localActivity);
      ApiResult localApiResult = new ApiResult(HttpClient.request(localActivity, str3, 0, false, true));
      String str4 = localApiResult.status.message;
      // The server message is posted before the success check, so the user sees it whether or not
      // the change worked.
      ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new PasswordResultNotice(this, str4));
      // On success the saved password in the login preferences is blanked and the screen is
      // closed.
      if (localApiResult.status.success)
      {
        SharedPreferences.Editor localEditor = this.parent.parent.activity.getSharedPreferences("login", 0).edit();
        localEditor.putString("password", "");
        localEditor.commit();
        this.parent.parent.activity.finish();
      }
    }
    catch (Exception localException)
    {
      // Any exception from the request or the result parsing is shown through an error notice
      // posted to the handler instead of ending the thread.
      ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new PasswordErrorNotice(this, localException));
    }
  }
}
