/*
 * Fills the account panel for UserInfoActivity with the saved user name and a button whose
 * listener gets the login string as it stands at construction.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.UserInfoActivity;

/** The account's user info: the saved user name, and the button that offers login or logout. */
public final class AccountDialogOwner extends LinearLayout
{
	/**
	 * Package-visible so the logout listener can reach the activity to clear its stored login and
	 * finish it.
	 */
	final UserInfoActivity activity;

	public AccountDialogOwner(UserInfoActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		inflate(context, R.layout.account_info, this);
		((TextView) findViewById(R.id.account_info_name)).setText(activity.getString(2131165256) + "：" + activity.getSharedPreferences("login", 0).getString("username", ""));
		findViewById(R.id.account_info_button).setOnClickListener(new AccountDialogClickListener(this, activity, UrlHelper.loginString));
		activity.setTitle(2131165352);
	}
}
