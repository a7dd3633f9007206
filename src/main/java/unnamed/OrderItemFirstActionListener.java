package unnamed;

import android.view.View;

/** The first button of an item row of the order detail: opens the item's first action. */
final class OrderItemFirstActionListener implements View.OnClickListener
{
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemFirstActionListener(OrderDetailAdapter adapter, OrderItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		ActionDispatcher.dispatch(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}
