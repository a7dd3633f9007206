package unnamed;

import android.view.View;

/** The second product of a shop home row: opens its action. */
final class ShopHomeSecondItemClickListener implements View.OnClickListener
{
	private final ShopHomeAdapter adapter;
	private final ListItemData item;

	ShopHomeSecondItemClickListener(ShopHomeAdapter adapter, ListItemData item)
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
