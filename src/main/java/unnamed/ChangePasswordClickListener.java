/*
 * Submit-button handler for the change-password form; it keeps the two text fields and its layout,
 * through which the task reaches the activity.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3275282.ChangePasswordActivity;

final class ChangePasswordClickListener
  implements View.OnClickListener
{
  final ChangePasswordLayout parent;
  final EditText oldPasswordField;
  final EditText newPasswordField;

  ChangePasswordClickListener(ChangePasswordLayout paramChangePasswordLayout, ChangePasswordActivity paramChangePasswordActivity, EditText paramEditText1, EditText paramEditText2)
  {
    this.parent = paramChangePasswordLayout;
    this.oldPasswordField = paramEditText1;
    this.newPasswordField = paramEditText2;
  }

  public final void onClick(View paramView)
  {
    // The request runs on a new thread so the network call stays off the UI thread; each click
    // starts another thread.
    new Thread(new ChangePasswordTask(this)).start();
  }
}
