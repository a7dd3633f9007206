package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.R;

/** Share: offers the app's name to the apps that send text. */
final class OptionShareClickListener implements View.OnClickListener
{
	final OptionListAdapter adapter;

	OptionShareClickListener(OptionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		// The shared text is only the app name taken from resources, with nothing else attached.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, adapter.activity.getString(R.string.app_name));
		// The chooser, titled with the share label, makes the user pick the sending app on each
		// click.
		adapter.activity.startActivity(Intent.createChooser(send, adapter.activity.getString(R.string.option_share)));
	}
}
