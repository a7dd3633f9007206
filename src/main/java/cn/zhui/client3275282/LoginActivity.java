package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/** Login by user name and password; a login answers -1 and closes. */
public class LoginActivity extends Activity
{
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new Handler();
		setContentView(new LoginLayout(this, this));
	}

	/** The title of the screen. */
	public void setHeaderTitle(String title, Object button)
	{
		setTitle(title);
	}

	public static Handler getHandler(LoginActivity activity)
	{
		return activity.handler;
	}
}
