/*
 * Login button handler: it trims the user and password text and starts a background login only
 * when both are non-empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3275282.LoginActivity;

final class LoginClickListener
  implements View.OnClickListener
{
  final LoginLayout parent;
  private EditText userField;
  private EditText passwordField;

  LoginClickListener(LoginLayout paramLoginLayout, LoginActivity paramLoginActivity, EditText paramEditText1, EditText paramEditText2)
  {
    this.parent = paramLoginLayout;
    this.userField = paramEditText1;
    this.passwordField = paramEditText2;
  }

  public final void onClick(View paramView)
  {
    String str1 = this.userField.getText().toString().trim();
    String str2 = this.passwordField.getText().toString().trim();
    // An empty or all-space field makes the click do nothing, with no message; a user entry of "
    // bob " is sent as bob.
    if (str1 != null && str2 != null && !str1.equals("") && !str2.equals(""))
      new Thread(new LoginTask(this, str1, str2)).start();
  }
}
