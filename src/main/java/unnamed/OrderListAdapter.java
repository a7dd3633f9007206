/*
 * Adapter that shows one row per OrderGroup in the order list. bindView reuses a row through an
 * OrderViewHolder kept in the view's tag, or inflates a new one. It then fills the row from the
 * group and from the group's first item, and wires the row and its up to two action buttons to
 * listeners that get this adapter and the group. OrderListUpdater can swap in the accumulated
 * order list through the items field, followed by notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopMyOrderView;

import java.util.ArrayList;

/* unnamed/OrderListAdapter.java - Adapter for the user's order list */
public final class OrderListAdapter extends BaseListAdapter {

    // Instance fields
    final WeShopMyOrderView orderView;
    /**
     * Replaced by the constructor's data list, so it is that same list object and not a copy.
     * getCount, getItem and bindView all read this field.
     */
    ArrayList items;
    BaseActivity activity;
    private LayoutInflater inflater;

    /** Creates a new order list adapter. */
    public OrderListAdapter(WeShopMyOrderView view, BaseActivity act,
                            AdapterConfig config, ArrayList data) {
        super(act, config, data);
        items = new ArrayList();
        orderView = view;
        activity = act;
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        items = data;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the ID, so IDs follow list order and are not stable across
        // inserts.
        return position;
    }

    /** Returns the view for each order group. */
    @Override
    public final View bindView(int position, View convertView, ViewGroup parent) {
        // Rows are filled only for a non-null group with a positive count and at least one item.
        // Otherwise convertView is returned exactly as passed in, untouched.
        OrderGroup orderGroup = (OrderGroup) items.get(position);
        if (orderGroup != null && orderGroup.count > 0 && orderGroup.items != null
                && orderGroup.items.size() > 0) {
            OrderViewHolder holder;
            // A recycled view without a tag is treated as new and inflated again, so a holder is
            // always present after this branch.
            if (convertView == null || convertView.getTag() == null) {
                holder = new OrderViewHolder(orderView);
                convertView = inflater.inflate(R.layout.order_list_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.image = (ImageView) convertView.findViewById(R.id.img_image);
                holder.statusText = (TextView) convertView.findViewById(R.id.txt_status);
                holder.priceText = (TextView) convertView.findViewById(R.id.txt_price);
                holder.countText = (TextView) convertView.findViewById(R.id.txt_count);
                holder.countLabel = (TextView) convertView.findViewById(R.id.txt_count_label);
                holder.firstAction = (TextView) convertView.findViewById(R.id.txt_first_action);
                holder.secondAction = (TextView) convertView.findViewById(R.id.txt_second_action);
                convertView.setTag(holder);
            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }

            holder.title.setText(orderGroup.title);
            // Image and price both come from the first item of the group, while the count text
            // shows the group's total.
            activity.imageLoader.loadImage(activity,
                    DialogUtil.buildImageUrl(activity, ((OrderItem) orderGroup.items.get(0)).imageUrl, 0, 0),
                    holder.image, null, 0, 0, null, 0);
            holder.statusText.setText(orderGroup.statusText);
            holder.priceText.setText(((OrderItem) orderGroup.items.get(0)).price);
            holder.countText.setText(orderGroup.total.toDisplayString());
            // The "#" in the label string is replaced by the number of items, so a group with 3
            // items shows "3" in its place.
            holder.countLabel.setText(activity.getString(R.string.order_count_label)
                    .replace("#", String.valueOf(orderGroup.items.size())));

            // The visibility is set in both branches because rows are reused: a recycled row would
            // otherwise keep a button from an earlier group.
            if (orderGroup.actions != null && orderGroup.actions.size() > 0) {
                holder.firstAction.setVisibility(View.VISIBLE);
                holder.firstAction.setText(((ActionItem) orderGroup.actions.get(0)).title);
                holder.firstAction.setOnClickListener(new FirstActionClickListener(this, orderGroup));
            } else {
                holder.firstAction.setVisibility(View.GONE);
            }

            // The second button needs at least two actions. SecondActionConfirmListener relies on this
            // when it reads index 1.
            if (orderGroup.actions != null && orderGroup.actions.size() >= 2) {
                holder.secondAction.setVisibility(View.VISIBLE);
                holder.secondAction.setText(((ActionItem) orderGroup.actions.get(1)).title);
                holder.secondAction.setOnClickListener(new SecondActionClickListener(this, orderGroup));
            } else {
                holder.secondAction.setVisibility(View.GONE);
            }

            // New listeners are attached on every bind so that a reused row acts on the group it
            // now shows.
            convertView.setOnClickListener(new OrderGroupClickListener(this, orderGroup));
        }
        return convertView;
    }
}
