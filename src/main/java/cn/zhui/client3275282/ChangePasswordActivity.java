package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

/** Changes the password: the old one and the new one. */
public class ChangePasswordActivity extends Activity
{
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new Handler();
		setContentView(new ChangePasswordLayout(this, this));
	}

	/** The title of the screen. */
	public void setHeaderTitle(String title, Object button)
	{
		setTitle(title);
	}

	public static Handler getHandler(ChangePasswordActivity activity)
	{
		return activity.handler;
	}
}
