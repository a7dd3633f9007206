/*
 * Dispatches the first action of an order group through the adapter's activity when the row's
 * first button is tapped.
 */
package unnamed;

import android.view.View;

/** An order row's first button: opens the order's first action. */
public final class FirstActionClickListener implements View.OnClickListener
{
	private final OrderListAdapter adapter;
	private final OrderGroup orderGroup;

	public FirstActionClickListener(OrderListAdapter adapter, OrderGroup orderGroup)
	{
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public void onClick(View v)
	{
		// Expects the group to hold at least one action, since get(0) throws on an empty list.
		ActionDispatcher.dispatch(adapter.activity, (ActionItem) orderGroup.actions.get(0), null);
	}
}
