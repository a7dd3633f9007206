package unnamed;

import android.view.View;

/** The second button of an item row of the order detail: opens the item's second action. */
final class OrderItemSecondActionListener implements View.OnClickListener
{
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemSecondActionListener(OrderDetailAdapter adapter, OrderItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		ActionDispatcher.dispatch(adapter.activity, (ActionItem) item.actions.get(1), null);
	}
}
