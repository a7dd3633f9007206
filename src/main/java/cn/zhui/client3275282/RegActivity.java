package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;

import unnamed.RegFormView;

/** Registers a user by user name, phone, code and contact. */
public class RegActivity extends Activity
{
	private String headerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(new RegFormView(this, this));
	}

	/** A button in the header, here the options menu, with its text. */
	public void setHeaderButton(String text, android.view.View.OnClickListener listener)
	{
		headerButton = text;
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu)
	{
		if(headerButton != null)
			menu.add(headerButton);
		return true;
	}
}
