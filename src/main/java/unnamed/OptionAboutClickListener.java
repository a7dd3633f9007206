/*
 * Builds an about dialog from the adapter's activity with the app name and the installed version
 * name, which is read from the package manager on each click.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3275282.R;

/** About: the app's name and version. */
final class OptionAboutClickListener implements View.OnClickListener
{
	final OptionListAdapter adapter;

	OptionAboutClickListener(OptionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		String version;
		try
		{
			version = adapter.activity.getPackageManager().getPackageInfo(adapter.activity.getPackageName(), 0).versionName;
		}
		catch(Exception e)
		{
			// Any lookup failure leaves the version blank, so the dialog still shows the label
			// followed by an empty value.
			version = "";
		}
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.option_about).setMessage(adapter.activity.getString(R.string.app_name) + "\n" + adapter.activity.getString(R.string.version) + "：" + version).setPositiveButton(2131165221, null).show();
	}
}
