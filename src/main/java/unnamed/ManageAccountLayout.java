/*
 * Builds the account-management screen: it inflates the manage_account layout, stores the list
 * view in the activity's listView field, fills it with four labels, wires the row clicks and sets
 * the header title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.ManageAccountActivity;
import cn.zhui.client3275282.R;

public final class ManageAccountLayout extends RelativeLayout
{
  final ManageAccountActivity activity;

  public ManageAccountLayout(ManageAccountActivity paramManageAccountActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramManageAccountActivity;
    inflate(paramContext, R.layout.manage_account, this);
    paramManageAccountActivity.listView = ((ListView)findViewById(R.id.manage_account_list));
    // Dividers between rows are 1 pixel high.
    paramManageAccountActivity.listView.setDividerHeight(1);
    // The label order (username, password, login, user info) must match the position switch in
    // ManageAccountItemClickListener; reordering one without the other opens the wrong screen.
    paramManageAccountActivity.listView.setAdapter(new ArrayAdapter(paramManageAccountActivity, android.R.layout.simple_list_item_1, new String[] { paramManageAccountActivity.getString(R.string.change_username_title), paramManageAccountActivity.getString(R.string.password), paramManageAccountActivity.getString(R.string.account_login), paramManageAccountActivity.getString(R.string.account_user_info) }));
    paramManageAccountActivity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, paramManageAccountActivity));
    paramManageAccountActivity.setHeaderTitle(getResources().getString(R.string.account_manage), null);
  }
}
