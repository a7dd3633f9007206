package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.LocalSettingsActivity;

/** Labs: closes the menu bar and opens the local settings. */
final class ItemClickListener101 implements View.OnClickListener
{
	private ActionListAdapter adapter;

	ItemClickListener101(ActionListAdapter adapter)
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
