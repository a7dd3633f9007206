/*
 * Builds the change-password screen from the change_password layout and wires its submit button to
 * a listener holding the old- and new-password fields. The layout keeps the activity so the
 * background task can reach it through the listener's parent field. Last, the activity header is
 * set to the change-password title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.ChangePasswordActivity;
import cn.zhui.client3275282.R;

public final class ChangePasswordLayout extends RelativeLayout
{
  final ChangePasswordActivity activity;

  public ChangePasswordLayout(ChangePasswordActivity paramChangePasswordActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramChangePasswordActivity;
    inflate(paramContext, R.layout.change_password, this);
    EditText localEditText1 = (EditText)findViewById(R.id.change_password_old);
    EditText localEditText2 = (EditText)findViewById(R.id.change_password_new);
    ((TextView)findViewById(R.id.change_password_submit)).setOnClickListener(new ChangePasswordClickListener(this, paramChangePasswordActivity, localEditText1, localEditText2));
    paramChangePasswordActivity.setHeaderTitle(getResources().getString(R.string.change_password_title), null);
  }
}
