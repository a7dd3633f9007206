/*
 * Builds each cart list row from a CartEntry, choosing the coupon-style layout when the entry's
 * name is null or empty and the product layout otherwise. A view holder stored as the row's tag
 * caches the child views, and a recycled row whose holder belongs to the other layout is thrown
 * away and inflated again. Coupon rows read their group's info list and coupon list from the cart
 * view's infoMap and couponMap, and record the selected coupon through
 * WeShopOrderCartView.setUsedCouponId. Product rows bind their input to the group's SellerComment
 * text and keep a single watcher per input.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart list with two row layouts. A null or empty name gets the coupon-style row and any other
 * entry gets the product row with a count input.
 */
public final class OrderCartAdapter extends BaseAdapter {
    /**
     * Holds CartEntry objects; every access in getView casts to CartEntry, so another element type
     * fails there.
     */
    private ArrayList items;
    private BaseActivity activity;
    /**
     * Source of the infoMap, couponMap and sellerComments lookups used while binding;
     * OrderCartCouponClickListener also reads it through this field.
     */
    final WeShopOrderCartView cartView;
    private LayoutInflater inflater;
    /**
     * Position of the product row whose input should hold focus after binding; -1, the starting
     * value, means no row.
     */
    int focusedPosition;

    public OrderCartAdapter(WeShopOrderCartView view, ArrayList arraylist, BaseActivity baseactivity)
    {
        super();
        items = new ArrayList();
        focusedPosition = -1;
        cartView = view;
        activity = baseactivity;
        // The caller's list is kept without copying, so the caller's later changes to it are what
        // getCount and getView see.
        items = arraylist;
        // Inflater from the activity, used for both row layouts.
        inflater = LayoutInflater.from(activity);
    }

	@Override
	public final int getCount() {
		// One row per entry, coupon-style and product rows alike.
		return items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// The position doubles as the id, so ids follow positions, not entries.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		OrderCartViewHolder localOrderCartViewHolder;
		// A fresh row: the entry's name decides which layout is inflated and which holder fields
		// get filled.
		if (paramView == null) {
			// Empty-name rule: a null or "" name selects the coupon layout, so only rows with a
			// real name show the count input.
			if ((((CartEntry) items.get(paramInt)).name) == null
					|| ("".equals(((CartEntry) items.get(paramInt)).name))) {
				localOrderCartViewHolder = new OrderCartViewHolder(cartView);
				// Inflated with no parent; the list attaches the row itself.
				paramView = inflater.inflate(R.layout.order_cart_coupon_item,
						null);
				localOrderCartViewHolder.labelView = ((TextView) paramView
						.findViewById(R.id.tv_coupon_label));
				localOrderCartViewHolder.countView = ((TextView) paramView
						.findViewById(R.id.tv_count));
				localOrderCartViewHolder.subtotalView = ((TextView) paramView
						.findViewById(R.id.tv_price));
				localOrderCartViewHolder.remarkView = ((TextView) paramView
						.findViewById(R.id.tv_coupon_remarks));
				paramView.findViewById(R.id.ll_coupon_info);
				paramView.findViewById(R.id.ll_coupon_discount);
				localOrderCartViewHolder.discountView = ((TextView) paramView
						.findViewById(R.id.tv_coupon_discount));
				localOrderCartViewHolder.discountTagView = ((TextView) paramView
						.findViewById(R.id.tv_coupon_discount_label));
				localOrderCartViewHolder.actionLayout = ((LinearLayout) paramView
						.findViewById(R.id.ll_coupon_actions));
				localOrderCartViewHolder.detailLayout = ((RelativeLayout) paramView
						.findViewById(R.id.rl_coupon_detail));
				localOrderCartViewHolder.summaryLayout = ((RelativeLayout) paramView
						.findViewById(R.id.rl_coupon_summary));
				localOrderCartViewHolder.actionView = ((TextView) paramView
						.findViewById(R.id.tv_action_tag));
				localOrderCartViewHolder.summaryView = ((TextView) paramView
						.findViewById(R.id.tv_action_status));
			} else {
				// Named entries get the product layout; only nameView, unitView and inputField are
				// set, so the coupon fields of this holder stay null.
				localOrderCartViewHolder = new OrderCartViewHolder(cartView);
				paramView = inflater.inflate(R.layout.order_cart_product_item,
						null);
				localOrderCartViewHolder.nameView = ((TextView) paramView
						.findViewById(R.id.tv_product_name));
				localOrderCartViewHolder.unitView = ((TextView) paramView
						.findViewById(R.id.tv_product_unit));
				localOrderCartViewHolder.inputField = ((EditText) paramView
						.findViewById(R.id.et_count_input));
			}
			// The holder rides on the row so a later recycle can skip the lookups.
			paramView.setTag(localOrderCartViewHolder);
		} else {
			// Recycled row. BaseAdapter reports a single view type by default, so the list may
			// hand back a row built for the other layout; the null checks below detect that.
			localOrderCartViewHolder = (OrderCartViewHolder) paramView
					.getTag();	
			if (((CartEntry) items.get(paramInt)).name == null
					|| ("".equals(((CartEntry) items.get(paramInt)).name))) {
				// A null labelView means the recycled row was built as a product row, so a coupon
				// row is inflated in its place.
				if (localOrderCartViewHolder.labelView == null) {
					localOrderCartViewHolder = new OrderCartViewHolder(
							cartView);
					paramView = inflater.inflate(
							R.layout.order_cart_coupon_item, null);
					localOrderCartViewHolder.labelView = ((TextView) paramView
							.findViewById(R.id.tv_coupon_label));
					localOrderCartViewHolder.countView = ((TextView) paramView
							.findViewById(R.id.tv_count));
					localOrderCartViewHolder.subtotalView = ((TextView) paramView
							.findViewById(R.id.tv_price));
					localOrderCartViewHolder.remarkView = ((TextView) paramView
							.findViewById(R.id.tv_coupon_remarks));
					paramView.findViewById(R.id.ll_coupon_info);
					paramView.findViewById(R.id.ll_coupon_discount);
					localOrderCartViewHolder.discountView = ((TextView) paramView
							.findViewById(R.id.tv_coupon_discount));
					localOrderCartViewHolder.discountTagView = ((TextView) paramView
							.findViewById(R.id.tv_coupon_discount_label));
					localOrderCartViewHolder.actionLayout = ((LinearLayout) paramView
							.findViewById(R.id.ll_coupon_actions));
					localOrderCartViewHolder.detailLayout = ((RelativeLayout) paramView
							.findViewById(R.id.rl_coupon_detail));
					localOrderCartViewHolder.summaryLayout = ((RelativeLayout) paramView
							.findViewById(R.id.rl_coupon_summary));
					localOrderCartViewHolder.actionView = ((TextView) paramView
							.findViewById(R.id.tv_action_tag));
					localOrderCartViewHolder.summaryView = ((TextView) paramView
							.findViewById(R.id.tv_action_status));
					// The new holder replaces the tag only when a new row was inflated; otherwise
					// the recycled holder is reused.
					paramView.setTag(localOrderCartViewHolder);
				}
			} else if (localOrderCartViewHolder.nameView == null) {
                    // A null nameView means the recycled row was built as a coupon row, so a
                    // product row is inflated instead.
                    localOrderCartViewHolder = new OrderCartViewHolder(cartView);
                    paramView = inflater.inflate(R.layout.order_cart_product_item,
                            null);
                    localOrderCartViewHolder.nameView = ((TextView) paramView
                            .findViewById(R.id.tv_product_name));
                    localOrderCartViewHolder.unitView = ((TextView) paramView
                            .findViewById(R.id.tv_product_unit));
                    localOrderCartViewHolder.inputField = ((EditText) paramView
                            .findViewById(R.id.et_count_input));
                    paramView.setTag(localOrderCartViewHolder);
            }
        }
        // Binding uses the same name rule as layout selection, so the holder fields read below are
        // the ones filled for this layout.
        final CartEntry localCartEntry = (CartEntry) items.get(paramInt);
        if (((CartEntry) items.get(paramInt)).name == null || ("".equals(((CartEntry) items.get(paramInt)).name))) {
            // Coupon-style row binding starts here.
            localOrderCartViewHolder.labelView.setText(localCartEntry.title);
            // The count text is the quantity, then the common_count_format string, then two
            // spaces; quantity 2 gives "2", that string and "  ".
            localOrderCartViewHolder.countView.setText((new StringBuilder(String
                    .valueOf(localCartEntry.quantity))).append(activity.getResources()
                    .getString(R.string.common_count_format))
                    .append("  ").toString());
            localOrderCartViewHolder.subtotalView.setText(localCartEntry.priceText);
            // The remark line shows the entry's spec text as returned by its getText.
            localOrderCartViewHolder.remarkView.setText(localCartEntry.spec.getText());
            boolean bool;
            // Without a coupon the action, summary and detail areas are all hidden in the else
            // branch below.
            if (localCartEntry.hasCoupon) {
                localOrderCartViewHolder.summaryLayout.setVisibility(View.VISIBLE);
                // Requires the group's infoMap list to hold at least one CartItemInfo; the first
                // one's description becomes the summary text.
                localOrderCartViewHolder.summaryView
                        .setText(((CartItemInfo) ((ArrayList) cartView.infoMap
                                .get(Integer.valueOf(localCartEntry.groupId))).get(0)).description);
                localOrderCartViewHolder.actionLayout.setVisibility(View.VISIBLE);
                // The detail area shows only when the group's coupon list is non-empty; an empty
                // list hides it and falls through to the fallback labels.
                if (((ArrayList) cartView.couponMap.get(localCartEntry.groupId)).size() > 0) {
                    localOrderCartViewHolder.detailLayout.setVisibility(View.VISIBLE);
                    bool = false;
                    // Every coupon is scanned and each selected one applies in turn, so when
                    // several are selected the last one's label and id win. Example: selected type
                    // 1 at index 0 and type 3 at index 2 leave the expired label and index 2's id.
                    for (int i = 0; i < ((ArrayList) cartView.couponMap
                            .get(localCartEntry.groupId)).size(); i++)
                        if (((Coupon) ((ArrayList) cartView.couponMap
                                .get(localCartEntry.groupId)).get(i)).selected) {
                            // Any selected coupon, even one whose type hits the default case,
                            // marks the row as handled and skips the fallback labels below.
                            bool = true;
                            switch (((Coupon) ((ArrayList) cartView.couponMap
                                    .get(localCartEntry.groupId)).get(i)).type) {
                                // Type 0: shows the delete label, lists the group's infos in the
                                // action area, and records -1 as the used coupon id.
                                case 0:
                                    localOrderCartViewHolder.actionView.setText(activity.
                                            getResources().getString(R.string.order_coupon_actions_delete));
                                    localOrderCartViewHolder.actionLayout.setVisibility(View.VISIBLE);
                                    cartView.showInfoList((List) cartView.infoMap.get(Integer.valueOf(localCartEntry.groupId)),
                                            localOrderCartViewHolder.actionLayout);
                                    WeShopOrderCartView.setUsedCouponId(cartView, -1);
                                    break;
                                // Type 1: hides the action area and shows the coupon's discount
                                // value followed by the used label; its id becomes the used coupon
                                // id.
                                case 1:
                                    localOrderCartViewHolder.actionLayout.setVisibility(View.GONE);
                                    localOrderCartViewHolder.
                                            actionView.setText((new StringBuilder(String.valueOf(((Coupon)
                                            ((ArrayList) cartView.couponMap.get(localCartEntry.groupId))
                                            .get(i)).discount.value))).
                                            append(activity.
                                                    getResources().getString(R.string.order_coupon_actions_used)).toString());
                                    WeShopOrderCartView.setUsedCouponId(cartView, ((Coupon)
                                            ((ArrayList) cartView.couponMap.get(localCartEntry.groupId)).get(i)).id);
                                    break;
                                // Type 3: same as type 1 but followed by the expired label.
                                case 3:
                                    localOrderCartViewHolder.actionLayout.setVisibility(View.GONE);
                                    localOrderCartViewHolder.actionView.setText((new StringBuilder(String.valueOf(((Coupon)
                                            ((ArrayList) cartView.couponMap.get(localCartEntry.groupId)).get(i)).discount.value))).
                                            append(activity.getResources().getString(R.string.order_coupon_actions_expired)).toString());
                                    WeShopOrderCartView.setUsedCouponId(cartView, ((Coupon)
                                            ((ArrayList) cartView.couponMap.get(localCartEntry.groupId)).get(i)).id);
                                    break;
                                default:
                                    break;
                            }
                        }
                } else {
                    bool = false;
                    localOrderCartViewHolder.detailLayout.setVisibility(View.GONE);
                }
                // Fallback when no coupon is selected or the group has none.
                if (!bool) {
                    // More than one info entry shows the delete label and the info list; a single
                    // entry shows the use label. Example: two infos give the delete label, one
                    // gives use.
                    if (((ArrayList) cartView.infoMap.get(localCartEntry.groupId)).size() > 1) {
                        localOrderCartViewHolder.
                                actionView.setText(activity.getResources().getString(R.string.order_coupon_actions_delete));
                        cartView.showInfoList((List) cartView.infoMap.get(Integer.valueOf
                                (localCartEntry.groupId)), localOrderCartViewHolder.actionLayout);
                    } else {
                        localOrderCartViewHolder.actionView.
                                setText(activity.getResources().getString(R.string.order_coupon_actions_use));
                    }
                }
            } else {
                // Entries without a coupon hide all three coupon areas.
                localOrderCartViewHolder.actionLayout.setVisibility(View.GONE);
                localOrderCartViewHolder.summaryLayout.setVisibility(View.GONE);
                localOrderCartViewHolder.detailLayout.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a recycled row opens the dialog for the
            // entry it now shows.
            localOrderCartViewHolder.detailLayout.setOnClickListener(new OrderCartCouponClickListener(this, localCartEntry));
            // tagType 0 hides the tag label; any other value shows tagText.
            if (localCartEntry.tagType == 0) {
                localOrderCartViewHolder.discountTagView.setVisibility(View.GONE);
            } else {
                localOrderCartViewHolder.discountTagView.setVisibility(View.VISIBLE);
                localOrderCartViewHolder.discountTagView
                        .setText(localCartEntry.tagText);
            }
            // discountType 0 hides the discount line; any other value shows discountText.
            if (localCartEntry.discountType == 0) {
                localOrderCartViewHolder.discountView.setVisibility(View.GONE);
			} else {
				localOrderCartViewHolder.discountView
						.setVisibility(View.VISIBLE);
				localOrderCartViewHolder.discountView
						.setText(localCartEntry.discountText);
			}
		} else {
			// Product row binding starts here.
			TextView localTextView = localOrderCartViewHolder.nameView;
			localTextView.setText(localCartEntry.name);
			TextView localTextView1 = localOrderCartViewHolder.unitView;
			// The unit price is the cart view's currency symbol followed by the price to two
			// decimals; price 12.5 shows the symbol and "12.50".
			localTextView1.setText(WeShopOrderCartView.getCurrencySymbol(cartView)
					+ String.format("%.2f", Double.valueOf(localCartEntry.price)));
			// The touch listener carries this position and is replaced on every bind, so a
			// recycled input reports the row it now shows.
			localOrderCartViewHolder.inputField.
			setOnTouchListener(new CountInputTouchListener(this, paramInt));
			// A recycled input drops the watcher of the entry it showed before and shows this
			// entry's message; an input that already shows it keeps its text and cursor.
			localOrderCartViewHolder.inputField
					.removeTextChangedListener(localOrderCartViewHolder.commentWatcher);
			// Looks up the group's SellerComment by groupId; its text starts as "", so a new
			// comment shows an empty input.
			String message = ((SellerComment) cartView.sellerComments.get(localCartEntry.groupId)).text;
			if (!localOrderCartViewHolder.inputField.getText().toString().equals(message))
				localOrderCartViewHolder.inputField.setText(message);
			// The new watcher is stored in the holder so the next bind of this row can remove it
			// before attaching its own.
			localOrderCartViewHolder.commentWatcher = new SellerCommentWatcher(this, localCartEntry);
			localOrderCartViewHolder.inputField
					.addTextChangedListener(localOrderCartViewHolder.commentWatcher);
			// Focus is cleared first so a recycled input does not keep focus from the row it
			// showed before; only the row at focusedPosition takes it back.
			localOrderCartViewHolder.inputField.clearFocus();
			if ((focusedPosition != -1)
					&& (focusedPosition == paramInt)) {
				localOrderCartViewHolder.inputField.requestFocus();
			}
		}
		return paramView;
	}
}
