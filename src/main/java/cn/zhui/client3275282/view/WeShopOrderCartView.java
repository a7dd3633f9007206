/*
 * Shows a checkout for a cart that spans several sellers. init loads the cart on a background
 * thread from the action's parameter; back on the handler it either reports an error or passes the
 * cart to bind. bind splits each seller into entries keyed by the seller's list position in
 * infoMap and couponMap, and appends one entry per seller to couponStates and sellerComments. It
 * then fills the receiver block, the list adapter and the shown total, and attaches the action,
 * receiver and submit listeners. The static accessors and setters let helper classes read and
 * change private state such as receiver ids, freight, deduction and the chosen coupon. Submit
 * parameters build up in two strings that clearSubmitParams resets.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.SellerComment;
import unnamed.CartInfo;
import unnamed.Coupon;
import unnamed.CartItemInfo;
import unnamed.OrderCartCouponSelectListener;
import unnamed.CartCouponState;
import unnamed.DialogUtil;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartReceiverClickListener;
import unnamed.OrderCartActionClickListener;
import unnamed.OrderCartCouponAdapter;
import unnamed.OrderCartDialogDismissListener;
import unnamed.OrderCartSubmitListener;
import unnamed.ReceiverResultHandler;

/**
 * The cart checkout: the cart's rows by seller, the receiver, each seller's coupon choice and
 * message, and the total (goods - deduction + freight). It loads the cart itself.
 */
public class WeShopOrderCartView extends LinearLayout
{
	/** Each seller's lines, by the seller's position; the first is its freight. */
	public HashMap<Integer, ArrayList> infoMap = new HashMap<Integer, ArrayList>();
	/** Each seller's coupon choices, by the seller's position. */
	public HashMap<Integer, ArrayList<Coupon>> couponMap = new HashMap<Integer, ArrayList<Coupon>>();
	/** The coupon chosen at each seller. */
	public ArrayList<CartCouponState> couponStates = new ArrayList<CartCouponState>();
	/** The message to each seller (sellerIndex: the seller's index, text: the message). */
	public ArrayList sellerComments = new ArrayList();
	/**
	 * Set only by init, so it and every accessor that reads it are null until init runs.
	 */
	private BaseActivity activity;
	/**
	 * Handler() binds to the looper of the thread that builds the view, and the load results are
	 * posted through it to run there.
	 */
	private Handler handler = new Handler();
	private LoadingDialog loadingDialog;
	/**
	 * Stays null until a load succeeds; getCartId dereferences it, so it throws before then.
	 */
	private CartInfo cartInfo;
	private OrderCartAdapter adapter;
	/**
	 * Both receiver ids start at 0 and stay 0 when the loaded cart has no receiver; each has its
	 * own setter.
	 */
	private long receiverId;
	private int freightReceiverId;
	/**
	 * The shown total is goodsTotal - deduction + freight; for example 120.5 - 20 + 6 prints as
	 * 106.50 after the currency symbol.
	 */
	private double goodsTotal;
	private double deduction;
	private double freight;
	/**
	 * -1 means no coupon; only setUsedCouponId writes it.
	 */
	private int usedCouponId = -1;
	/**
	 * Built up by appendSellerComment and appendCoupon and emptied by clearSubmitParams.
	 */
	private String sellerCommentParams = "";
	private String couponParams = "";

	public WeShopOrderCartView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.order_cart, this);
	}

	/** Loads the cart of the action and shows it. */
	public void init(BaseActivity activity, final ActionItem action)
	{
		this.activity = activity;
		// The dialog is shown before the thread starts, and the posted runnable dismisses it in
		// each of its three outcomes.
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.show();
		// Each call to init registers one more result listener with the activity.
		activity.addActivityResultListener(new ReceiverResultHandler(this));
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				CartInfo cart = null;
				try
				{
					// Any exception leaves cart null, which the UI side reports as load_error.
					cart = DialogUtil.loadCart(WeShopOrderCartView.this.activity, action.actionParam);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				final CartInfo loaded = cart;
				// Views may only be touched on their own thread, so the result goes back through
				// the handler.
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						loadingDialog.dismiss();
						// Three cases: no cart (load failed), a cart whose status reports failure
						// (its own message), or a good cart, which is bound.
						if(loaded == null)
							ActionDispatcher.showError(WeShopOrderCartView.this.activity, WeShopOrderCartView.this.activity.getString(R.string.load_error), null);
						else if(!loaded.status.success)
							ActionDispatcher.showError(WeShopOrderCartView.this.activity, loaded.status.message, loaded.status);
						else
							bind(loaded);
					}
				});
			}
		}).start();
	}

	private void bind(CartInfo cart)
	{
		cartInfo = cart;
		// The map keys are list positions 0..n-1, while seller.index is copied separately into
		// each info, coupon state and comment.
		for(int i = 0; i < cart.sellers.size(); i++)
		{
			CartInfo.Seller seller = (CartInfo.Seller) cart.sellers.get(i);
			ArrayList infos = new ArrayList();
			for(Object line : seller.infos)
			{
				CartItemInfo info = new CartItemInfo(this);
				info.id = ((CartInfo.Info) line).id;
				info.label = ((CartInfo.Info) line).label;
				info.title = ((CartInfo.Info) line).title;
				info.description = ((CartInfo.Info) line).description;
				info.index = seller.index;
				infos.add(info);
			}
			infoMap.put(i, infos);
			couponMap.put(i, seller.coupons);
			CartCouponState state = new CartCouponState(this);
			state.index = seller.index;
			// Only a selected coupon with a nonzero type marks the seller as chosen, and a later
			// one overwrites an earlier one. For example, [A selected type 0, B selected type 2]
			// gives chosenId = B.id.
			for(Coupon coupon : (ArrayList<Coupon>) seller.coupons)
			{
				if(coupon.selected && coupon.type != 0)
				{
					state.chosen = true;
					state.chosenId = coupon.id;
				}
			}
			couponStates.add(state);
			SellerComment comment = new SellerComment(this);
			comment.sellerIndex = seller.index;
			sellerComments.add(comment);
		}
		goodsTotal = cart.goodsTotal;
		deduction = cart.deduction;
		freight = cart.freight;
		// With no receiver, the no-receiver view shows and the name and address lines hide;
		// otherwise the reverse.
		findViewById(R.id.order_cart_no_receiver).setVisibility(cart.receiver == null ? VISIBLE : GONE);
		getReceiverNameView(this).setVisibility(cart.receiver == null ? GONE : VISIBLE);
		getReceiverAddressView(this).setVisibility(cart.receiver == null ? GONE : VISIBLE);
		if(cart.receiver != null)
		{
			// Label, a space, the name, two spaces, then the mobile number.
			getReceiverNameView(this).setText(activity.getString(R.string.order_receiver_label) + " " + cart.receiver.receiverName + "  " + cart.receiver.mobileNumber);
			getReceiverAddressView(this).setText(cart.receiver.address);
			receiverId = cart.receiver.receiverId;
			// The same receiver id seeds both fields; after this they can change independently
			// through their setters.
			freightReceiverId = cart.receiver.receiverId;
		}
		adapter = new OrderCartAdapter(this, cart.entries, activity);
		((ListView) findViewById(R.id.order_cart_list)).setAdapter(adapter);
		// The total uses the stored fields, so later changes to deduction or freight show only
		// when something rewrites this text.
		getTotalPriceView(this).setText(getCurrencySymbol(this) + String.format("%.2f", goodsTotal - deduction + freight));
		TextView link = (TextView) findViewById(R.id.order_cart_action);
		link.setText(cart.cartAction.title);
		// The listeners are attached only after a successful bind, so before that these views do
		// nothing when clicked.
		link.setOnClickListener(new OrderCartActionClickListener(this));
		findViewById(R.id.order_cart_receiver).setOnClickListener(new OrderCartReceiverClickListener(this));
		findViewById(R.id.order_cart_submit).setOnClickListener(new OrderCartSubmitListener(this));
	}

	/** The seller's lines, each its label and title, in the layout. */
	public void showInfoList(List infos, LinearLayout layout)
	{
		// Clearing first makes repeated calls replace the rows rather than add to them.
		layout.removeAllViews();
		for(Object info : infos)
		{
			TextView line = new TextView(getContext());
			// Each row shows the label and title separated by one space.
			line.setText(((CartItemInfo) info).label + " " + ((CartItemInfo) info).title);
			layout.addView(line);
		}
	}

	public static BaseActivity getActivity(WeShopOrderCartView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopOrderCartView v)
	{
		return v.handler;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderCartView v)
	{
		return v.loadingDialog;
	}

	public static CartInfo getCartInfo(WeShopOrderCartView v)
	{
		return v.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView v)
	{
		return v.cartInfo.cartId;
	}

	public static long getReceiverId(WeShopOrderCartView v)
	{
		return v.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView v, long receiverId)
	{
		v.receiverId = receiverId;
	}

	public static int getFreightReceiverId(WeShopOrderCartView v)
	{
		return v.freightReceiverId;
	}

	public static void setFreightReceiverId(WeShopOrderCartView v, int receiverId)
	{
		v.freightReceiverId = receiverId;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView v)
	{
		return (TextView) v.findViewById(R.id.order_cart_receiver_name);
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView v)
	{
		return (TextView) v.findViewById(R.id.order_cart_receiver_address);
	}

	public static View getNoReceiverView(WeShopOrderCartView v)
	{
		return v.findViewById(R.id.order_cart_no_receiver);
	}

	public static OrderCartAdapter getCartAdapter(WeShopOrderCartView v)
	{
		return v.adapter;
	}

	public static TextView getTotalPriceView(WeShopOrderCartView v)
	{
		return (TextView) v.findViewById(R.id.order_cart_total);
	}

	public static String getCurrencySymbol(WeShopOrderCartView v)
	{
		return v.getResources().getString(R.string.currency);
	}

	public static double getGoodsTotal(WeShopOrderCartView v)
	{
		return v.goodsTotal;
	}

	public static double getDeduction(WeShopOrderCartView v)
	{
		return v.deduction;
	}

	public static double getFreight(WeShopOrderCartView v)
	{
		return v.freight;
	}

	/**
	 * Only the field changes; the total text is not redrawn here.
	 */
	public static void setFreight(WeShopOrderCartView v, double freight)
	{
		v.freight = freight;
	}

	/** A coupon's amount added to the deduction. */
	public static void addToDeduction(WeShopOrderCartView v, double amount)
	{
		// Only the field changes; the shown total stays as it was until it is written again.
		v.deduction += amount;
	}

	/** A coupon's amount taken from the deduction. */
	public static void subtractFromDeduction(WeShopOrderCartView v, double amount)
	{
		v.deduction -= amount;
	}

	public static void setUsedCouponId(WeShopOrderCartView v, int couponId)
	{
		v.usedCouponId = couponId;
	}

	/** The coupon choices of the seller at the position; a pick swaps the seller's coupon. */
	public static void showCouponDialog(WeShopOrderCartView v, int position, List infos, ArrayList coupons)
	{
		Dialog dialog = new Dialog(v.activity);
		ListView list = new ListView(v.activity);
		list.setAdapter(new OrderCartCouponAdapter(v, v.activity, coupons));
		// The listener gets the seller's position and the dialog, so it can apply the choice to
		// that seller and close the dialog.
		list.setOnItemClickListener(new OrderCartCouponSelectListener(v, position, dialog));
		dialog.setContentView(list);
		dialog.show();
	}

	public static void showMessage(WeShopOrderCartView v, BaseActivity activity, String message)
	{
		// The OK button's listener is given this view.
		new AlertDialog.Builder(activity).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, new OrderCartDialogDismissListener(v)).show();
	}

	/** Empties the submit's parameters, so that each submit appends the cart as it stands. */
	public static void clearSubmitParams(WeShopOrderCartView v)
	{
		// Must run before a submit's appends, or the parameters of an earlier submit would stay at
		// the front.
		v.sellerCommentParams = "";
		v.couponParams = "";
	}

	public static void appendSellerComment(WeShopOrderCartView v, String param)
	{
		// Plain concatenation with no separator, so each param must carry its own delimiters.
		v.sellerCommentParams += param;
	}

	public static void appendCoupon(WeShopOrderCartView v, String param)
	{
		v.couponParams += param;
	}

	public static String getSellerComments(WeShopOrderCartView v)
	{
		return v.sellerCommentParams;
	}

	public static String getCoupons(WeShopOrderCartView v)
	{
		return v.couponParams;
	}
}
