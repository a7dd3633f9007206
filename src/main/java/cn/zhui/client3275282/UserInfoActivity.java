package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AccountDialogOwner;

/** The account's user info, with the button that offers login or logout. */
public class UserInfoActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(new AccountDialogOwner(this, this));
	}
}
