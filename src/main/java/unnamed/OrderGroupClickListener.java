/*
 * Turns a tap on an order row into an order-detail action built from the group's title and url,
 * and dispatches it through the adapter's activity.
 */
package unnamed;

import android.view.View;

/** A tap on an order row opens the order's detail. */
public final class OrderGroupClickListener implements View.OnClickListener
{
	private final OrderListAdapter adapter;
	private final OrderGroup orderGroup;

	public OrderGroupClickListener(OrderListAdapter adapter, OrderGroup orderGroup)
	{
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public void onClick(View v)
	{
		// A fresh action is built on each tap rather than reusing one of the group's own actions.
		ActionItem detail = new ActionItem();
		detail.actionType = ActionDispatcher.TYPE_ORDER_DETAIL;
		detail.title = orderGroup.title;
		detail.url = orderGroup.url;
		ActionDispatcher.dispatch(adapter.activity, detail, null);
	}
}
