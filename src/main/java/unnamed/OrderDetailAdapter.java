/*
 * List adapter for an order detail page that renders each entry of OrderDetailData.items as either
 * a product row or the order summary row. getView chooses the layout by whether the item has a
 * shop. It reuses a passed-in row only when that row carries a tag, then fills the row from the
 * item or from the order's summary and totals. Product rows get up to two action buttons and a row
 * click through OrderItemFirstActionListener, OrderItemSecondActionListener and
 * OrderItemClickListener, each built with this adapter.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter {
    /**
     * Used in getView for the shared image loader and for string and color lookups.
     */
    BaseActivity activity;
    private LayoutInflater inflater;

    /**
     * Holds the item list as well as the summary and totals shown on the summary row; getCount and
     * getItem read items directly.
     */
    private OrderDetailData order;

    public OrderDetailAdapter(WeShopOrderDetailPage orderDetailPage, BaseActivity baseActivity, OrderDetailData orderDetailData) {
        this.activity = baseActivity;
        this.inflater = (LayoutInflater) baseActivity.getSystemService("layout_inflater");
        this.order = orderDetailData;
    }

    @Override
    public final int getCount() {
        return this.order.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.order.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position itself is returned as the id.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A null item skips both branches, and the passed-in view is returned unchanged, which may
        // be null.
        OrderItem orderItem = (OrderItem) this.order.items.get(i);
        if (orderItem != null) {
            OrderSummaryHolder orderSummaryHolder;
            // Items with a shop are product rows; the remaining item is the order summary row
            if (orderItem.shop != null) {
                OrderItemHolder orderItemHolder;
                // A passed-in row is reused only if it has a tag holding the holder; otherwise the
                // product layout is inflated and its views are looked up.
                if (view == null || view.getTag() == null) {
                    orderItemHolder = new OrderItemHolder(this);
                    view = this.inflater.inflate(R.layout.order_detail_item, null);
                    orderItemHolder.image = (ImageView) view.findViewById(R.id.order_item_image);
                    orderItemHolder.statusText = (TextView) view.findViewById(R.id.order_item_status);
                    orderItemHolder.nameText = (TextView) view.findViewById(R.id.order_item_shop);
                    orderItemHolder.detailText = (TextView) view.findViewById(R.id.order_item_detail);
                    orderItemHolder.priceText = (TextView) view.findViewById(R.id.order_item_price);
                    orderItemHolder.countText = (TextView) view.findViewById(R.id.order_item_count);
                    orderItemHolder.actionButton1 = (TextView) view.findViewById(R.id.order_item_action1);
                    orderItemHolder.actionButton2 = (TextView) view.findViewById(R.id.order_item_action2);
                } else {
                    orderItemHolder = (OrderItemHolder) view.getTag();
                }
                // The image is requested again on every bind, so a reused row loads the picture of
                // its current item.
                this.activity.imageLoader.loadImage(this.activity, DialogUtil.buildImageUrl(this.activity, orderItem.imageUrl, 0, 0), orderItemHolder.image, null, 0, 0, null, 0);
                // A null or empty status hides the label.
                if (orderItem.statusText == null || orderItem.statusText.equals("")) {
                    orderItemHolder.statusText.setVisibility(View.GONE);
                } else {
                    orderItemHolder.statusText.setVisibility(View.VISIBLE);
                    orderItemHolder.statusText.setText(orderItem.statusText);
                }
                orderItemHolder.nameText.setText(orderItem.shopName);
                orderItemHolder.detailText.setText(orderItem.detail);
                orderItemHolder.priceText.setText(orderItem.price);
                // The count is appended after the order_item_count label text; a count of 3 shows
                // that label followed by 3.
                orderItemHolder.countText.setText(this.activity.getString(R.string.order_item_count) + orderItem.count);
                // A null actions list hides both buttons. Otherwise each button shows only if its
                // slot exists and is non-null, so a one-action list shows the first button and
                // hides the second.
                if (orderItem.actions != null) {
                    if (orderItem.actions.size() <= 0 || orderItem.actions.get(0) == null) {
                        orderItemHolder.actionButton1.setVisibility(View.GONE);
                    } else {
                        orderItemHolder.actionButton1.setVisibility(View.VISIBLE);
                        orderItemHolder.actionButton1.setText(((ActionItem) orderItem.actions.get(0)).title);
                        // Types 244 and 245 get the green style; every other type gets the orange
                        // border with white text.
                        if (((ActionItem) orderItem.actions.get(0)).actionType == 244 || ((ActionItem) orderItem.actions.get(0)).actionType == 245) {
                            orderItemHolder.actionButton1.setBackgroundResource(R.drawable.green_border);
                            orderItemHolder.actionButton1.setTextColor(this.activity.getResources().getColor(R.color.green_text));
                        } else {
                            orderItemHolder.actionButton1.setBackgroundResource(R.drawable.orange_border);
                            orderItemHolder.actionButton1.setTextColor(Color.WHITE);
                        }
                        // A new listener is attached on every bind, replacing the one from the
                        // row's previous item.
                        orderItemHolder.actionButton1.setOnClickListener(new OrderItemFirstActionListener(this, orderItem));
                    }
                    if (orderItem.actions.size() <= 1 || orderItem.actions.get(1) == null) {
                        orderItemHolder.actionButton2.setVisibility(View.GONE);
                    } else {
                        orderItemHolder.actionButton2.setVisibility(View.VISIBLE);
                        orderItemHolder.actionButton2.setText(((ActionItem) orderItem.actions.get(1)).title);
                        if (((ActionItem) orderItem.actions.get(1)).actionType == 244 || ((ActionItem) orderItem.actions.get(1)).actionType == 245) {
                            orderItemHolder.actionButton2.setBackgroundResource(R.drawable.green_border);
                            orderItemHolder.actionButton2.setTextColor(this.activity.getResources().getColor(R.color.green_text));
                        } else {
                            orderItemHolder.actionButton2.setBackgroundResource(R.drawable.orange_border);
                            orderItemHolder.actionButton2.setTextColor(Color.WHITE);
                        }
                        orderItemHolder.actionButton2.setOnClickListener(new OrderItemSecondActionListener(this, orderItem));
                    }
                } else {
                    orderItemHolder.actionButton1.setVisibility(View.GONE);
                    orderItemHolder.actionButton2.setVisibility(View.GONE);
                }
                // A tap on the row itself goes to OrderItemClickListener, separate from the two
                // button listeners.
                view.setOnClickListener(new OrderItemClickListener(this, orderItem));
                return view;
            }
            // Reached only for non-null items without a shop. This row shows order-level summary
            // and totals, whatever else the item at this position holds.
            if (view == null || view.getTag() == null) {
                orderSummaryHolder = new OrderSummaryHolder(this);
                view = this.inflater.inflate(R.layout.order_detail_item_summary, null);
                orderSummaryHolder.line1 = (TextView) view.findViewById(R.id.order_item_line1);
                orderSummaryHolder.line2 = (TextView) view.findViewById(R.id.order_item_line2);
                orderSummaryHolder.line3 = (TextView) view.findViewById(R.id.order_item_line3);
                orderSummaryHolder.total = (TextView) view.findViewById(R.id.order_item_total);
                orderSummaryHolder.discount = (TextView) view.findViewById(R.id.order_item_discount);
            } else {
                orderSummaryHolder = (OrderSummaryHolder) view.getTag();
            }
            orderSummaryHolder.line1.setText(this.order.summary.line1);
            orderSummaryHolder.line2.setText(this.order.summary.line2);
            orderSummaryHolder.line3.setText(this.order.summary.line3);
            orderSummaryHolder.total.setText(this.order.totals.total);
            orderSummaryHolder.discount.setText(this.order.totals.discount);
        }
        return view;
    }
}
