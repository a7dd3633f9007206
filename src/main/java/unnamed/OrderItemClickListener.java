package unnamed;

import android.view.View;

/** A tap on an item row of the order detail opens the item's detail page. */
final class OrderItemClickListener implements View.OnClickListener
{
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemClickListener(OrderDetailAdapter adapter, OrderItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		ActionItem detail = new ActionItem();
		detail.actionType = ActionDispatcher.TYPE_ITEM_DETAIL;
		detail.actionParam = "&ItemID=" + item.itemId;
		ActionDispatcher.dispatch(adapter.activity, detail, null);
	}
}
