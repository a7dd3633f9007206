/*
 * Shows coupons for the order submit page in the single-line order_submit_list_item layout, one
 * row per Coupon. Rows are recycled through an OrderSubmitViewHolder kept as the row's tag, and
 * each row's text is picked by the coupon's type: 1, 3 and 0 each map to their own string
 * resource.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

import java.util.ArrayList;

/**
 * Lists coupons. The list reference is kept as given, so the caller's later changes show
 * up here.
 */
public final class OrderCouponAdapter extends BaseAdapter
{
	/**
	 * Coupon objects; getView casts each element to Coupon.
	 */
	private ArrayList items;
	private Context context;
	private WeShopOrderSubmitView view;
	private LayoutInflater inflater;

	public OrderCouponAdapter(WeShopOrderSubmitView view, Context context,
			ArrayList items)
	{
		this.view = view;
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
		// The position is used as the id, so ids follow positions, not coupons.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		OrderSubmitViewHolder localOrderSubmitViewHolder;
		if (paramView == null)
		{
			localOrderSubmitViewHolder = new OrderSubmitViewHolder(view);
			// Inflated without a parent; the holder is attached as the tag so recycled rows reuse
			// it.
			paramView = inflater.inflate(R.layout.order_submit_list_item, null);
			localOrderSubmitViewHolder.titleView = ((TextView) paramView
					.findViewById(R.id.tv_item_title));
			paramView.setTag(localOrderSubmitViewHolder);
		} else {
			localOrderSubmitViewHolder = (OrderSubmitViewHolder) paramView
					.getTag();
		}
		// The title view is looked up again on every bind, recycled rows included.
		localOrderSubmitViewHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_item_title));
		// Type 1 fills the time-coupon format with the minimum value and then the discount value,
		// while type 3 fills the value-coupon format with the discount alone. Type 0 sets the
		// fixed common-coupon string, and any other type sets no text.
		if (((Coupon) items.get(paramInt)).type == 1)
			localOrderSubmitViewHolder.titleView.setText(String.format(view.
					getResources().getString(R.string.order_submit_time_coupon), 
					((Coupon) items.get(paramInt)).minimum.value, ((Coupon) items.get(paramInt)).discount.value));
		else if (((Coupon) items.get(paramInt)).type == 3)
			localOrderSubmitViewHolder.titleView.setText(String.format(view.
					getResources().getString(R.string.order_submit_value_coupon), 
					((Coupon) items.get(paramInt)).discount.value));
		else if (((Coupon) items.get(paramInt)).type == 0) {
			localOrderSubmitViewHolder.
			titleView.setText(context.getResources().getString(R.string.order_submit_common_coupon));
		}
		return paramView;
	}
}
