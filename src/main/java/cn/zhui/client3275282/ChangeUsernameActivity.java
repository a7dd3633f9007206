package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ChangeUsernameLayout;

/** Changes the user name. */
public class ChangeUsernameActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(new ChangeUsernameLayout(this, this));
	}

	/** The title of the screen. */
	public void setHeaderTitle(String title, Object button)
	{
		setTitle(title);
	}
}
