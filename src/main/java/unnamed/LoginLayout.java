package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.LoginActivity;

public final class LoginLayout extends RelativeLayout
{
  final LoginActivity activity;

  public LoginLayout(LoginActivity paramLoginActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramLoginActivity;
    inflate(paramContext, 2130903105, this);
    EditText localEditText1 = (EditText)findViewById(2131361929);
    EditText localEditText2 = (EditText)findViewById(2131362063);
    ((TextView)findViewById(2131362064)).setOnClickListener(new LoginClickListener(this, paramLoginActivity, localEditText1, localEditText2));
    paramLoginActivity.setHeaderTitle(getResources().getString(2131165356), null);
  }
}
