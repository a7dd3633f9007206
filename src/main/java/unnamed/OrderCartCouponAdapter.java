/*
 * Shows coupons for the cart page in the single-line order_submit_list_item layout, one row per
 * Coupon. Rows are recycled through an OrderCartDetailViewHolder kept as the row's tag, and each
 * row's text is chosen by the coupon's type: 1, 3 and 0 each have their own string resource.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Lists coupons for the cart page. The list reference is kept as given, not copied.
 */
public final class OrderCartCouponAdapter extends BaseAdapter
{
	/**
	 * Coupon objects; getView casts each element to Coupon.
	 */
	private ArrayList items;
	private Context context;
	private WeShopOrderCartView view;
	private LayoutInflater inflater;

	public OrderCartCouponAdapter(WeShopOrderCartView view, Context context,
			ArrayList items)
	{
		this.view = view;
		// Stored as given, so the caller's later changes to the list show up in getCount and
		// getView.
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int paramInt)
	{
		return items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt)
	{
		// The position is used as the id.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		OrderCartDetailViewHolder localOrderCartDetailViewHolder;
		if (paramView == null)
		{
			localOrderCartDetailViewHolder = new OrderCartDetailViewHolder(view);
			// Inflated without a parent; the holder is attached as the tag so recycled rows reuse
			// it.
			paramView = inflater.inflate(R.layout.order_submit_list_item, null);
			localOrderCartDetailViewHolder.textView = ((TextView) paramView
					.findViewById(R.id.tv_item_title));
			paramView.setTag(localOrderCartDetailViewHolder);
		} else {
			localOrderCartDetailViewHolder = (OrderCartDetailViewHolder) paramView
					.getTag();
		}
		// The title view is looked up again on every bind, recycled rows included.
		localOrderCartDetailViewHolder.textView = ((TextView)paramView.findViewById(R.id.tv_item_title));
		// Type 1 fills the time-coupon format with the minimum value and then the discount value;
		// type 3 fills the value-coupon format with the discount only; type 0 uses the fixed
		// common-coupon string. Any other type sets no text.
		if (((Coupon) items.get(paramInt)).type == 1)
			localOrderCartDetailViewHolder.textView.setText(String.format(view.getResources().getString(R.string.order_submit_time_coupon), 
					((Coupon) items.get(paramInt)).minimum.value, ((Coupon) items.get(paramInt)).discount.value));
		else if (((Coupon) items.get(paramInt)).type == 3)
			localOrderCartDetailViewHolder.textView.setText(String.format(view.getResources().
					getString(R.string.order_submit_value_coupon), ((Coupon) items.get(paramInt)).discount.value));
		else if (((Coupon) items.get(paramInt)).type == 0)
			localOrderCartDetailViewHolder.textView.setText(context.getResources().getString(R.string.order_submit_common_coupon));
		return paramView;
	}
}
