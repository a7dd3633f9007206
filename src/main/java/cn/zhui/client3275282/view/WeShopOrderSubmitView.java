/*
 * Drives a buy-now form for a single SKU. init keeps the activity and action, creates the loading
 * dialog, attaches the receiver, quantity, coupon, submit, action and refresh listeners, then
 * calls refreshOrder. refreshOrder loads the order on a background thread and, back on the
 * handler, reports an error or passes the order to bind. bind resets the receiver ids, discount,
 * freight, total and coupon choice from the fresh quote. Between loads, helper classes read and
 * change this state through the static accessors, and setPriceResult redraws the discount line
 * from a newer quote.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AddressResultListener;
import unnamed.AddressSelectClickListener;
import unnamed.OrderCouponSelectListener;
import unnamed.DialogDismissClickListener;
import unnamed.DialogUtil;
import unnamed.OrderSubmitDialogDismissListener;
import unnamed.LoadingDialog;
import unnamed.OrderCouponClickListener;
import unnamed.OrderInfo;
import unnamed.OrderPriceResult;
import unnamed.OrderRefreshClickListener;
import unnamed.OrderCouponAdapter;
import unnamed.OrderSubmitActionClickListener;
import unnamed.QuantityPickerClickListener;
import unnamed.SubmitOrderClickListener;

/**
 * Buy now: the SKU and its count, the receiver, the coupon, the message and the total
 * (price x count - discount + freight). It loads the order of its action itself, again on refresh.
 */
public class WeShopOrderSubmitView extends LinearLayout
{
	/** The discount of the last quote, which the discount line shows while no coupon is chosen. */
	public OrderPriceResult.Discount couponData;
	private BaseActivity activity;
	private ActionItem action;
	private Handler handler = new Handler();
	private LoadingDialog loadingDialog;
	private OrderInfo orderInfo;
	/**
	 * 0 when the loaded order has no receiver; otherwise taken from the order's receiver by bind.
	 */
	private long receiverId;
	/**
	 * Taken from the receiver's district id, or 0 without a receiver.
	 */
	private int areaId;
	/**
	 * The count dialog, the pending count and the changed flag are only written through their
	 * setters.
	 */
	private Dialog countDialog;
	private int pendingCount;
	private boolean countChanged;
	/**
	 * Discount, freight and totalPrice are recomputed by each bind; in between, only the setters
	 * and addToTotal and subtractFromTotal change them.
	 */
	private double discount;
	private double freight;
	private double totalPrice;
	/**
	 * -1 means no coupon; bind resets it on every load.
	 */
	private int couponId = -1;
	private String couponParam = "";
	private String comment = "";
	/**
	 * One instance lives as long as the view, so a chosen rangeValue carries over between dialogs.
	 */
	private SubmitParams submitParams = new SubmitParams();

	/** What a range dialog chose. */
	public static final class SubmitParams
	{
		/**
		 * 0 until something sets it.
		 */
		public int rangeValue;
	}

	public WeShopOrderSubmitView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.order_submit, this);
	}

	/** Loads the order of the action and shows it. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.action = action;
		// Created before refreshOrder, which calls show on it and would throw if it were still
		// null.
		loadingDialog = LoadingDialog.create(activity);
		activity.addActivityResultListener(new AddressResultListener(this));
		findViewById(R.id.order_receiver_area).setOnClickListener(new AddressSelectClickListener(this));
		// The listeners are attached before the first load finishes, while orderInfo is still
		// null.
		getCountText(this).setOnClickListener(new QuantityPickerClickListener(this));
		getCouponText(this).setOnClickListener(new OrderCouponClickListener(this));
		findViewById(R.id.order_submit).setOnClickListener(new SubmitOrderClickListener(this));
		findViewById(R.id.order_action).setOnClickListener(new OrderSubmitActionClickListener(this));
		findViewById(R.id.order_refresh).setOnClickListener(new OrderRefreshClickListener(this));
		refreshOrder(this);
	}

	private void bind(OrderInfo order)
	{
		orderInfo = order;
		boolean hasReceiver = order.receiver != null;
		getReceiverLayout(this).setVisibility(hasReceiver ? VISIBLE : GONE);
		getNoReceiverText(this).setVisibility(hasReceiver ? GONE : VISIBLE);
		// Receiver and area ids fall back to 0 without a receiver, so values from an earlier load
		// never remain.
		receiverId = hasReceiver ? order.receiver.receiverId : 0;
		areaId = hasReceiver ? order.receiver.districtId : 0;
		if(hasReceiver)
		{
			getReceiverNameText(this).setText(order.receiver.receiverName);
			getReceiverPhoneText(this).setText(order.receiver.mobileNumber);
			getReceiverAddressText(this).setText(order.receiver.address);
		}
		((TextView) findViewById(R.id.order_title)).setText(order.title);
		((TextView) findViewById(R.id.order_sku)).setText(order.sku.name + "  " + getCurrencySymbol(this) + order.sku.price.value);
		// Shows the order's own buy count, not pendingCount.
		getCountText(this).setText("" + order.sku.buyCount);
		// The discount applies only when its count is above 0 and its price text is non-empty;
		// otherwise it is 0. parseDouble throws on text that is not a number.
		discount = order.quote.discount.count > 0 && !order.quote.discount.price.value.equals("") ? Double.parseDouble(order.quote.discount.price.value) : 0;
		// An empty freight price counts as 0.
		freight = order.quote.freight.price.value.equals("") ? 0 : Double.parseDouble(order.quote.freight.price.value);
		// For example, price "25.00", buyCount 3, discount 5 and freight 8 give 75 - 5 + 8 = 78,
		// which is shown as 78.00.
		totalPrice = Double.parseDouble(order.sku.price.value) * order.sku.buyCount - discount + freight;
		getTotalText(this).setText(getCurrencySymbol(this) + String.format("%.2f", totalPrice));
		// Each load clears the coupon choice: the id goes back to -1, the label to none, and the
		// discount line is made visible.
		couponId = -1;
		getCouponText(this).setText(R.string.order_coupon_none);
		getCouponView(this).setVisibility(VISIBLE);
		// The quote's discount is kept so the discount line can be redrawn from it while no coupon
		// is chosen.
		couponData = order.quote.discount;
		bindCouponView(couponData, getCouponView(this));
		((TextView) findViewById(R.id.order_action)).setText(order.action.title);
	}

	/** The discount of the quote on the view, empty while there is none. */
	public void bindCouponView(OrderPriceResult.Discount data, View view)
	{
		((TextView) view).setText(data.count > 0 && !data.price.value.equals("") ? activity.getString(R.string.order_discount, getCurrencySymbol(this) + data.price.value) : "");
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView v)
	{
		return v.handler;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderSubmitView v)
	{
		return v.loadingDialog;
	}

	public static OrderInfo getOrderInfo(WeShopOrderSubmitView v)
	{
		return v.orderInfo;
	}

	/**
	 * getSku, getBuyQuantity and getDeliver dereference orderInfo, so they throw until a load has
	 * succeeded.
	 */
	public static OrderInfo.Sku getSku(WeShopOrderSubmitView v)
	{
		return v.orderInfo.sku;
	}

	public static int getBuyQuantity(WeShopOrderSubmitView v)
	{
		return v.orderInfo.sku.buyCount;
	}

	public static long getReceiverId(WeShopOrderSubmitView v)
	{
		return v.receiverId;
	}

	public static void setReceiverId(WeShopOrderSubmitView v, long receiverId)
	{
		v.receiverId = receiverId;
	}

	public static int getAreaId(WeShopOrderSubmitView v)
	{
		return v.areaId;
	}

	public static void setAreaId(WeShopOrderSubmitView v, int areaId)
	{
		v.areaId = areaId;
	}

	public static View getReceiverLayout(WeShopOrderSubmitView v)
	{
		return v.findViewById(R.id.order_receiver);
	}

	public static View getNoReceiverText(WeShopOrderSubmitView v)
	{
		return v.findViewById(R.id.order_no_receiver);
	}

	public static TextView getReceiverNameText(WeShopOrderSubmitView v)
	{
		return (TextView) v.findViewById(R.id.order_receiver_name);
	}

	public static TextView getReceiverPhoneText(WeShopOrderSubmitView v)
	{
		return (TextView) v.findViewById(R.id.order_receiver_phone);
	}

	public static TextView getReceiverAddressText(WeShopOrderSubmitView v)
	{
		return (TextView) v.findViewById(R.id.order_receiver_address);
	}

	public static Dialog getCountDialog(WeShopOrderSubmitView v)
	{
		return v.countDialog;
	}

	public static void setCountDialog(WeShopOrderSubmitView v, Dialog dialog)
	{
		v.countDialog = dialog;
	}

	public static int getPendingCount(WeShopOrderSubmitView v)
	{
		return v.pendingCount;
	}

	public static void setPendingCount(WeShopOrderSubmitView v, int count)
	{
		v.pendingCount = count;
	}

	public static boolean isCountChanged(WeShopOrderSubmitView v)
	{
		return v.countChanged;
	}

	public static void setCountChanged(WeShopOrderSubmitView v, boolean changed)
	{
		v.countChanged = changed;
	}

	public static TextView getCountText(WeShopOrderSubmitView v)
	{
		return (TextView) v.findViewById(R.id.order_count);
	}

	/** Keeps the quote's discount for the discount line, and shows it there. */
	public static void setPriceResult(WeShopOrderSubmitView v, OrderPriceResult result)
	{
		// Only couponData and the discount line change; the discount and totalPrice fields and the
		// total text stay as they were.
		v.couponData = result.discount;
		v.bindCouponView(v.couponData, getCouponView(v));
	}

	public static double getDiscount(WeShopOrderSubmitView v)
	{
		return v.discount;
	}

	public static void setDiscount(WeShopOrderSubmitView v, double discount)
	{
		v.discount = discount;
	}

	public static double getFreight(WeShopOrderSubmitView v)
	{
		return v.freight;
	}

	public static void setFreight(WeShopOrderSubmitView v, double freight)
	{
		v.freight = freight;
	}

	public static double getTotalPrice(WeShopOrderSubmitView v)
	{
		return v.totalPrice;
	}

	public static void setTotalPrice(WeShopOrderSubmitView v, double total)
	{
		v.totalPrice = total;
	}

	public static void addToTotal(WeShopOrderSubmitView v, double amount)
	{
		// These change only the field; the total text is rewritten elsewhere.
		v.totalPrice += amount;
	}

	public static void subtractFromTotal(WeShopOrderSubmitView v, double amount)
	{
		v.totalPrice -= amount;
	}

	public static TextView getTotalText(WeShopOrderSubmitView v)
	{
		return (TextView) v.findViewById(R.id.order_total);
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView v)
	{
		return v.getResources().getString(R.string.currency);
	}

	public static TextView getCouponText(WeShopOrderSubmitView v)
	{
		return (TextView) v.findViewById(R.id.order_coupon);
	}

	public static View getCouponView(WeShopOrderSubmitView v)
	{
		return v.findViewById(R.id.order_discount);
	}

	public static int getCouponId(WeShopOrderSubmitView v)
	{
		return v.couponId;
	}

	public static void setCouponId(WeShopOrderSubmitView v, int couponId)
	{
		v.couponId = couponId;
	}

	public static String getCouponParam(WeShopOrderSubmitView v)
	{
		return v.couponParam;
	}

	public static void setCouponParam(WeShopOrderSubmitView v, String param)
	{
		v.couponParam = param;
	}

	public static EditText getCommentInput(WeShopOrderSubmitView v)
	{
		return (EditText) v.findViewById(R.id.order_comment);
	}

	public static String getComment(WeShopOrderSubmitView v)
	{
		return v.comment;
	}

	public static void setComment(WeShopOrderSubmitView v, String comment)
	{
		v.comment = comment;
	}

	public static String getDeliver(WeShopOrderSubmitView v)
	{
		return v.orderInfo.deliver;
	}

	public static SubmitParams getSubmitParams(WeShopOrderSubmitView v)
	{
		return v.submitParams;
	}

	/** The order's coupons to choose from. */
	public static void showCouponDialog(WeShopOrderSubmitView v)
	{
		Dialog dialog = new Dialog(v.activity);
		LinearLayout column = new LinearLayout(v.activity);
		column.setOrientation(VERTICAL);
		ListView list = new ListView(v.activity);
		// The list is built from the coupons of the order loaded last.
		list.setAdapter(new OrderCouponAdapter(v, v.activity, v.orderInfo.coupons));
		list.setOnItemClickListener(new OrderCouponSelectListener(v, dialog));
		column.addView(list);
		Button cancel = new Button(v.activity);
		cancel.setText(R.string.load_cancel);
		// Cancel closes the dialog through a listener that is given the dialog.
		cancel.setOnClickListener(new DialogDismissClickListener(v, dialog));
		column.addView(cancel);
		dialog.setContentView(column);
		dialog.show();
	}

	/** Loads the order again and shows it afresh. */
	public static void refreshOrder(final WeShopOrderSubmitView v)
	{
		// Shown before the thread starts and dismissed on the handler whatever the result, so each
		// refresh shows one loading cycle.
		v.loadingDialog.show();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				OrderInfo order = null;
				try
				{
					// Any exception leaves order null, which the UI side reports as load_error.
					order = DialogUtil.loadOrder(v.activity, v.action.actionParam);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				final OrderInfo loaded = order;
				v.handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// Three cases: no order (the load failed), a failing status (its message
						// is shown), or success, which binds the order and resets the form.
						v.loadingDialog.dismiss();
						if(loaded == null)
							ActionDispatcher.showError(v.activity, v.activity.getString(R.string.load_error), null);
						else if(!loaded.status.success)
							ActionDispatcher.showError(v.activity, loaded.status.message, loaded.status);
						else
							v.bind(loaded);
					}
				});
			}
		}).start();
	}

	public static void showMessage(WeShopOrderSubmitView v, BaseActivity activity, String message)
	{
		// The OK button's listener is given this view.
		new AlertDialog.Builder(activity).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, new OrderSubmitDialogDismissListener(v)).show();
	}
}
