/*
 * Builds the change-username screen from the change_username layout, wiring its submit button to a
 * listener given the new-username field and the password field. The activity is kept in a field
 * for that listener's use, and the header is set to the change-username title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.ChangeUsernameActivity;
import cn.zhui.client3275282.R;

public final class ChangeUsernameLayout extends RelativeLayout
{
  final ChangeUsernameActivity activity;

  public ChangeUsernameLayout(ChangeUsernameActivity paramChangeUsernameActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramChangeUsernameActivity;
    inflate(paramContext, R.layout.change_username, this);
    EditText localEditText1 = (EditText)findViewById(R.id.change_username_new);
    EditText localEditText2 = (EditText)findViewById(R.id.change_username_password);
    ((TextView)findViewById(R.id.change_username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, paramChangeUsernameActivity, localEditText1, localEditText2));
    paramChangeUsernameActivity.setHeaderTitle(getResources().getString(R.string.change_username_title), null);
  }
}
