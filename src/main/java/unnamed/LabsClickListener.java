package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.LocalSettingsActivity;

/** Labs: closes the menu bar and opens the local settings. */
final class LabsClickListener implements View.OnClickListener
{
	private ActionListAdapter adapter;

	LabsClickListener(ActionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		adapter.bar.toggle();
		adapter.activity.startActivity(new Intent(adapter.activity, LocalSettingsActivity.class));
	}
}
