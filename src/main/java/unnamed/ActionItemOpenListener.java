package unnamed;

import android.view.View;

/** One of the page's own actions on the menu bar: closes the bar and opens the action. */
final class ActionItemOpenListener implements View.OnClickListener
{
	private ActionListAdapter adapter;
	private ActionItem action;

	ActionItemOpenListener(ActionListAdapter adapter, ActionItem action)
	{
		this.adapter = adapter;
		this.action = action;
	}

	@Override
	public final void onClick(View v)
	{
		adapter.bar.toggle();
		ActionDispatcher.dispatch(adapter.activity, action, null);
	}
}
