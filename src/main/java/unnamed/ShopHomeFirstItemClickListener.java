package unnamed;

import android.view.View;

/** The first product of a shop home row: opens its action. */
final class ShopHomeFirstItemClickListener implements View.OnClickListener
{
	private final ShopHomeAdapter adapter;
	private final ListItemData item;

	ShopHomeFirstItemClickListener(ShopHomeAdapter adapter, ListItemData item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		ActionDispatcher.dispatch(adapter.activity, item.action, null);
	}
}
