/*
 * Attached to a seller row's text field; after each edit it writes the whole text into the
 * SellerComment at the entry's groupId in the cart view's list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3275282.view.WeShopOrderCartView;

/** Keeps what is typed in a seller's row as the message to that seller. */
final class SellerCommentWatcher implements TextWatcher
{
	private OrderCartAdapter adapter;
	private CartEntry entry;

	SellerCommentWatcher(OrderCartAdapter adapter, CartEntry entry)
	{
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	/**
	 * Only this callback acts; the list must already hold a SellerComment at groupId.
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		((SellerComment) adapter.cartView.sellerComments.get(entry.groupId)).text = s.toString();
	}
}
