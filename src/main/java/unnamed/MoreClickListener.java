/*
 * Reads the adapter's bar and activity at click time, toggles the bar first, then opens the option
 * list with isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.OptionListActivity;

/** More: closes the menu bar and opens the option list. */
final class MoreClickListener implements View.OnClickListener
{
	private ActionListAdapter adapter;

	MoreClickListener(ActionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		adapter.bar.toggle();
		adapter.activity.startActivity(new Intent(adapter.activity, OptionListActivity.class).putExtra("isExtends", true));
	}
}
