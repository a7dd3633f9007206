package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3275282.R;

/** Account: the user name of this device's account, and the way to the account menu. */
final class OptionAccountClickListener implements View.OnClickListener
{
	final OptionListAdapter adapter;

	OptionAccountClickListener(OptionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		String username = adapter.activity.getSharedPreferences("login", 0).getString("username", "");
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.option_account).setMessage(adapter.activity.getString(2131165256) + "：" + username).setPositiveButton(2131165221, null).setNeutralButton(2131165283, new ExtendAccountClickListener(this)).show();
	}
}
