/*
 * Builds the login screen from the login layout, connecting its submit button to a listener that
 * gets the user and password fields, then sets the header to the login title. The activity is kept
 * so the login task can reach it through the listener.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.LoginActivity;
import cn.zhui.client3275282.R;

public final class LoginLayout extends RelativeLayout
{
  final LoginActivity activity;

  public LoginLayout(LoginActivity paramLoginActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramLoginActivity;
    inflate(paramContext, R.layout.login, this);
    EditText localEditText1 = (EditText)findViewById(R.id.login_user);
    EditText localEditText2 = (EditText)findViewById(R.id.login_password);
    ((TextView)findViewById(R.id.login_submit)).setOnClickListener(new LoginClickListener(this, paramLoginActivity, localEditText1, localEditText2));
    paramLoginActivity.setHeaderTitle(getResources().getString(R.string.login_title), null);
  }
}
