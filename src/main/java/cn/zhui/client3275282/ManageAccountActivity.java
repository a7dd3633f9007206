package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ManageAccountLayout;

/** The account menu: change user name, change password, login and user info. */
public class ManageAccountActivity extends Activity
{
	public android.widget.ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(new ManageAccountLayout(this, this));
	}

	/** The title of the screen. */
	public void setHeaderTitle(String title, Object button)
	{
		setTitle(title);
	}
}
