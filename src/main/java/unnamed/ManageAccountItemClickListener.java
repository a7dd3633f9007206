/*
 * Opens the account screen matching the tapped list row. Positions follow the order of the entries
 * built in ManageAccountLayout: 0 change username, 1 change password, 2 login, 3 user info.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.ChangePasswordActivity;
import cn.zhui.client3275282.ChangeUsernameActivity;
import cn.zhui.client3275282.LoginActivity;
import cn.zhui.client3275282.ManageAccountActivity;
import cn.zhui.client3275282.UserInfoActivity;

final class ManageAccountItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ManageAccountLayout parent;

  ManageAccountItemClickListener(ManageAccountLayout paramManageAccountLayout, ManageAccountActivity paramManageAccountActivity)
  {
    this.parent = paramManageAccountLayout;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent();
    // Tapping row 1, for example, starts ChangePasswordActivity.
    switch (paramInt)
    {
    case 0:
      localIntent.setClass(this.parent.activity, ChangeUsernameActivity.class);
      break;
    case 1:
      localIntent.setClass(this.parent.activity, ChangePasswordActivity.class);
      break;
    case 2:
      localIntent.setClass(this.parent.activity, LoginActivity.class);
      break;
    case 3:
      localIntent.setClass(this.parent.activity, UserInfoActivity.class);
      break;
    default:
      break;
    }
    // Every started screen receives isExtends set to true.
    localIntent.putExtra("isExtends", true);
    this.parent.activity.startActivity(localIntent);
  }
}
