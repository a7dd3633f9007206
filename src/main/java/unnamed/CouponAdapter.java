/*
 * Fills the coupon list from Coupon objects that MyCouponActivity supplies. getView picks a holder
 * class for each row shape and reuses a recycled view only when its tag is that same holder class;
 * otherwise it inflates a fresh layout and caches its views in a new holder. The use and detail
 * buttons of detailed rows get listeners that hold this adapter and the row's coupon, and these
 * call back into the activity through the activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.MyCouponActivity;
import cn.zhui.client3275282.R;

import java.util.ArrayList;

/**
 * Adapter for the coupon list. Each row uses one of three layouts, chosen by coupon type and by
 * whether id is zero. The list must hold Coupon objects, or the cast in getView fails.
 */
public final class CouponAdapter extends BaseAdapter {
	/**
	 * Read by the click listeners to reach MyCouponActivity.
	 */
	final MyCouponActivity activity;
	/**
	 * Held by reference, so changes the caller makes to the list show up after
	 * notifyDataSetChanged.
	 */
	private ArrayList coupons;
	private Context context;
	/**
	 * Built from context once in the constructor and reused for every inflate.
	 */
	private LayoutInflater inflater;

	public CouponAdapter(MyCouponActivity activity, Context context,
			ArrayList coupons) {
		super();
		this.coupons = coupons;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.coupons.size();
	}

	public final Object getItem(int position) {
		return this.coupons.get(position);
	}

	/**
	 * The row position doubles as the id, so an id does not follow a coupon when the list changes.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Types 1 and 3 use the plain layout when id is 0 and the detailed layout otherwise. Type 2
	 * uses the simple layout when id is 0, and otherwise the detailed layout with the
	 * ticket listeners. Other types return the passed view untouched.
	 */
	public final View getView(int position, View view, ViewGroup parent) {
		Coupon coupon = (Coupon) this.coupons.get(position);
		switch (coupon.type) {
		case 1:
		case 3:
			if (coupon.id == 0) {
				CouponHolder holder;
				// The instanceof check is needed because one ListView mixes three holder types,
				// and a recycled detailed row must not be cast to CouponHolder. A view with any
				// other tag is dropped and a new layout is inflated.
				if ((view == null) || (view.getTag() == null)
						|| (!(view.getTag() instanceof CouponHolder))) {
					holder = new CouponHolder(this.activity);
					// Inflated with a null parent, so the layout parameters of the XML root are
					// not applied.
					view = inflater.inflate(R.layout.mycoupon_item, null);
					holder.icon = ((ImageView) view.findViewById(R.id.icon));
					holder.title = ((TextView) view
							.findViewById(R.id.coupon_title));
					holder.subtitle = ((TextView) view
							.findViewById(R.id.coupon_subtitle));
					// The limit text uses the same view id as the amount field of the detailed
					// layout.
					holder.limit = ((TextView) view.findViewById(2131361976));
					holder.dateRange = ((TextView) view
							.findViewById(R.id.date_range));
					view.setTag(holder);
				} else {
					holder = (CouponHolder) view.getTag();
				}
				holder.title.setText(coupon.title);
				// With a null category the subtitle is not set, so a recycled view keeps its
				// previous text.
				if (coupon.category != null)
					holder.subtitle.setText(coupon.category.getName());
				// Visibility is set in both branches because a recycled row may have been shown or
				// hidden for a different coupon.
				if (coupon.limit != null) {
					holder.limit.setVisibility(View.VISIBLE);
					// coupon_msg_1 is a format string that takes one argument, the limit's
					// description.
					holder.limit
							.setText(String.format(this.activity
									.getResources().getString(
											R.string.coupon_msg_1),
									new Object[] {coupon.limit.description}));
				}else{
					holder.limit.setVisibility(View.GONE);
				}
				// Example: startDate "a-b" and endDate "c-d" show as the usefull_time text
				// followed by "a.b-c.d". The hyphens inside each date become dots, so the single
				// hyphen between them marks the range.
				if (coupon.timeLimited)
					holder.dateRange.setText(context.getResources().getString(
							R.string.usefull_time)
							+ coupon.startDate.replace("-", ".")
							+ "-"
							+ coupon.endDate.replace("-", "."));
				else
					holder.dateRange
							.setText(context.getResources().getString(
									R.string.usefull_time)
									+ context.getResources().getString(
											R.string.usefull_time_desc));
				// Only types 1 and 3 reach this branch, so one of the two icons is always set.
				if (coupon.type == 1)
					holder.icon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.coupons));
				else if (coupon.type == 3) {
					holder.icon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.coupon));
				}
			} else {
				// A nonzero id selects the detailed layout, which has use and detail buttons.
				DetailedCouponHolder holder;
				if ((view == null)
						|| (view.getTag() == null)
						|| (!(view.getTag() instanceof DetailedCouponHolder))) {
					holder = new DetailedCouponHolder(this.activity);
					view = inflater.inflate(R.layout.mycoupon_item_detail,
							null);
					holder.icon = ((ImageView) view.findViewById(R.id.icon));
					holder.title = ((TextView) view
							.findViewById(R.id.coupon_title));
					holder.subtitle = ((TextView) view
							.findViewById(R.id.coupon_subtitle));
					holder.amount = ((TextView) view.findViewById(2131361976));
					holder.note = ((TextView) view
							.findViewById(R.id.coupon_detail_note));
					holder.useButton = ((TextView) view
							.findViewById(R.id.coupon_button_use));
					holder.detailButton = ((TextView) view
							.findViewById(R.id.coupon_button_detail));
					holder.limit = ((TextView) view
							.findViewById(R.id.expiry_time));
					view.setTag(holder);
				} else {
					holder = (DetailedCouponHolder) view.getTag();
				}
				holder.title.setText(coupon.title);
				if (coupon.type == 1)
					holder.icon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.coupons));
				else if (coupon.type == 3) {
					holder.icon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.coupon));
				}
				// A row recycled from a type 2 coupon has its subtitle hidden.
				holder.subtitle.setVisibility(View.VISIBLE);
				if (coupon.category != null)
					holder.subtitle.setText(coupon.category.getName());
				// coupon_msg_2 takes value and quantity as its two arguments, in that order.
				holder.amount.setText(String.format(
						this.activity.getResources().getString(
								R.string.coupon_msg_2),
						new Object[] { coupon.value, coupon.quantity }));
				// An empty note is set explicitly so a recycled row does not keep another coupon's
				// note.
				if ((coupon.note != null) && (!coupon.note.equals(""))) {
					holder.note.setText(coupon.note);
				} else {
					holder.note.setText("");
				}
				if (coupon.limit != null) {
					holder.limit.setVisibility(View.VISIBLE);
					holder.limit
							.setText(String.format(this.activity
									.getResources().getString(
											R.string.coupon_msg_1),
									new Object[] {coupon.limit.description}));
				}else{
					holder.limit.setVisibility(View.GONE);
				}
				// New listeners are created on every bind, so a recycled button always acts on the
				// coupon it now shows.
				holder.useButton
						.setOnClickListener(new CouponUseClickListener(this,
								coupon));
				holder.detailButton
						.setOnClickListener(new CouponDetailClickListener(
								this, coupon));
			}
			break;
		case 2:
			// Type 2 rows with id 0 use the simple layout, which has no buttons.
			if (coupon.id == 0) {
				SimpleCouponHolder holder;
				if ((view == null)
						|| (view.getTag() == null)
						|| (!(view.getTag() instanceof SimpleCouponHolder))) {
					holder = new SimpleCouponHolder(this.activity);
					view = this.inflater.inflate(R.layout.mycoupon_item_simple,
							null);
					holder.icon = ((ImageView) view.findViewById(R.id.icon));
					holder.title = ((TextView) view
							.findViewById(R.id.coupon_title));
					// The simple holder's detail field is bound to the date_range view.
					holder.detail = ((TextView) view
							.findViewById(R.id.date_range));
					view.setTag(holder);
				} else {
					holder = (SimpleCouponHolder) view.getTag();
				}
				holder.title.setText(coupon.title);
				holder.icon.setImageDrawable(this.context.getResources()
						.getDrawable(R.drawable.tickets));
				// Uses the same validity text format as the type 1 and 3 rows above.
				if (coupon.timeLimited)
					holder.detail.setText(this.context.getResources()
							.getString(R.string.usefull_time)
							+ coupon.startDate.replace("-", ".")
							+ "-"
							+ coupon.endDate.replace("-", "."));
				else
					holder.detail.setText(this.context.getResources()
							.getString(R.string.usefull_time)
							+ this.context.getResources().getString(
									R.string.usefull_time_desc));
			} else {
				DetailedCouponHolder holder;
				if ((view == null)
						|| (view.getTag() == null)
						|| (!(view.getTag() instanceof DetailedCouponHolder))) {
					holder = new DetailedCouponHolder(this.activity);
					view = inflater.inflate(R.layout.mycoupon_item_detail,
							null);
					holder.icon = ((ImageView) view.findViewById(R.id.icon));
					holder.title = ((TextView) view
							.findViewById(R.id.coupon_title));
					holder.subtitle = ((TextView) view
							.findViewById(R.id.coupon_subtitle));
					holder.amount = ((TextView) view.findViewById(2131361976));
					holder.note = ((TextView) view
							.findViewById(R.id.coupon_detail_note));
					holder.useButton = ((TextView) view
							.findViewById(R.id.coupon_button_use));
					holder.detailButton = ((TextView) view
							.findViewById(R.id.coupon_button_detail));
					holder.limit = ((TextView) view
							.findViewById(R.id.expiry_time));
					view.setTag(holder);
				} else {
					holder = (DetailedCouponHolder) view.getTag();
				}
				// This branch always hides both limit and subtitle, so the subtitle text set
				// below is not visible.
				holder.limit.setVisibility(View.GONE);
				holder.subtitle.setVisibility(View.GONE);
				holder.title.setText(coupon.title);
				holder.icon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.tickets));
				if (coupon.category != null) {
					holder.subtitle.setText(coupon.category.getName());
				}
				holder.amount.setText(String.format(this.activity
						.getResources().getString(R.string.coupon_msg_2),
						new Object[] { coupon.value, coupon.quantity }));
				if ((coupon.note != null) && (!coupon.note.equals(""))) {
					holder.note.setText(coupon.note);
				} else {
					holder.note.setText("");
				}
				// The ticket listeners call the same MyCouponActivity methods as the
				// coupon ones.
				holder.useButton
						.setOnClickListener(new TicketUseClickListener(
								this, coupon));
				holder.detailButton
						.setOnClickListener(new TicketDetailClickListener(
								this, coupon));
			}
			break;
		}
		// For a type other than 1, 2 or 3 this may be null when no recycled view was passed in.
		return view;
	}
}
