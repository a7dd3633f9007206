/*
 * Builds the user info page once setUserInfo supplies the loaded result. It inflates the layout,
 * wires each order filter, request and settings button to its own listener class, adds a tappable
 * row per action and lists the recommended shops. Listener and task classes read and change its
 * state through the static accessors, including the badge views for the order counts and the
 * remembered action code. Setup ends by registering a result listener, posting the avatar load to
 * the activity's handler and starting a background fetch of the order counts.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.ListItemData;
import unnamed.OrderCountFetchTask;
import unnamed.RecommendShops;
import unnamed.ShopItem;
import unnamed.ShopItemClickListener;
import unnamed.UserInfo;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoFilterClickListener;
import unnamed.UserInfoItemClickListener;
import unnamed.UserInfoOptionsClickListener;
import unnamed.UserInfoRequestClickListener;
import unnamed.UserInfoResult;
import unnamed.UserInfoResultListener;

/**
 * The user info page: the avatar, the orders by state with their counts, the rows, the shops and
 * the settings. What a tap opened is remembered, so that its return refreshes the right part.
 */
public class WeShopUserInfoView extends LinearLayout
{
	private BaseActivity activity;
	/**
	 * This is the activity's handler rather than one of the view's own, so posted work runs on the
	 * activity's thread.
	 */
	private Handler handler;
	private UserInfo userInfo;
	private String hideAccount;
	private RecommendShops recommend;
	/**
	 * Zero until setActionCode stores the action a tap opened.
	 */
	private int actionCode;
	private View scrollView;
	private ImageView avatarView;
	private View loadingView;
	private LinearLayout shopContainer;
	/**
	 * Five badges in a fixed order: indexes 0 to 4 are the unpaid, unshipped, unreceived,
	 * unevaluated and refund badges that the getters below return.
	 */
	private TextView[] badges = new TextView[5];

	public WeShopUserInfoView(Context context)
	{
		super(context);
	}

	public void setUserInfo(BaseActivity activity, UserInfoResult result, String plusParams)
	{
		this.activity = activity;
		handler = activity.handler;
		userInfo = result.userInfo;
		hideAccount = result.hideAccount;
		// Inflate must come before any lookup, because the view has no children until this call.
		inflate(activity, R.layout.user_info, this);
		scrollView = findViewById(R.id.user_info_scroll);
		avatarView = (ImageView) findViewById(R.id.user_info_avatar);
		loadingView = findViewById(R.id.user_info_loading);
		shopContainer = (LinearLayout) findViewById(R.id.user_info_shops);
		((TextView) findViewById(R.id.user_info_name)).setText(userInfo.userName);
		// These ids must stay in the same order as the badges array, since the getters pick badges
		// by index.
		int[] badgeIds = { R.id.user_info_badge3, R.id.user_info_badge4, R.id.user_info_badge5, R.id.user_info_badge6, R.id.user_info_badge8 };
		for(int i = 0; i < badges.length; i++)
			badges[i] = (TextView) findViewById(badgeIds[i]);
		findViewById(R.id.user_info_filter3).setOnClickListener(new FilterType3ClickListener(this));
		findViewById(R.id.user_info_filter4).setOnClickListener(new FilterType4ClickListener(this));
		findViewById(R.id.user_info_filter5).setOnClickListener(new FilterType5ClickListener(this));
		findViewById(R.id.user_info_filter6).setOnClickListener(new UserInfoFilterClickListener(this));
		findViewById(R.id.user_info_filter8).setOnClickListener(new FilterType8ClickListener(this));
		findViewById(R.id.user_info_request).setOnClickListener(new UserInfoRequestClickListener(this));
		findViewById(R.id.user_info_settings).setOnClickListener(new UserInfoOptionsClickListener(this));
		LinearLayout rows = (LinearLayout) findViewById(R.id.user_info_rows);
		for(Object row : result.rows)
		{
			TextView view = new TextView(activity);
			// Each row gets 20 pixels of padding above and below, and its click listener receives
			// the row's action type.
			view.setPadding(0, 20, 0, 20);
			view.setText(((ActionItem) row).title);
			view.setOnClickListener(new UserInfoItemClickListener(this, ((ActionItem) row).actionType));
			rows.addView(view);
		}
		recommend = result.recommend;
		// Without a group, the container keeps the visibility the layout gives it and no shops are
		// added.
		if(recommend.group != null)
		{
			shopContainer.setVisibility(VISIBLE);
			showShops(recommend.group, recommend.group.items);
		}
		activity.addActivityResultListener(new UserInfoResultListener(this));
		// Posted rather than run at once, so the avatar loads after setUserInfo returns.
		handler.post(new UserInfoAvatarLoader(this));
		// Starts the order-count fetch immediately, so the loading view shows from the first
		// display.
		refresh(this);
	}

	/** The group's shops in the shop container, each opening its first row's action. */
	public void showShops(RecommendShops.ShopGroup group, ArrayList items)
	{
		// Clearing first makes each call replace the list instead of appending to it.
		shopContainer.removeAllViews();
		TextView title = new TextView(activity);
		title.setText(group.title);
		shopContainer.addView(title);
		for(Object item : items)
		{
			TextView row = new TextView(activity);
			row.setPadding(0, 20, 0, 20);
			ShopItem shop = (ShopItem) item;
			// A shop with no content rows gets a blank row that still opens the shop when tapped.
			if(shop.attachment.content != null && !shop.attachment.content.isEmpty())
				row.setText(((ListItemData) shop.attachment.content.get(0)).title);
			row.setOnClickListener(new ShopItemClickListener(this, shop));
			shopContainer.addView(row);
		}
	}

	public static BaseActivity getActivity(WeShopUserInfoView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopUserInfoView v)
	{
		return v.handler;
	}

	public static UserInfo getUserInfo(WeShopUserInfoView v)
	{
		return v.userInfo;
	}

	public static String getHideAccount(WeShopUserInfoView v)
	{
		return v.hideAccount;
	}

	/** Remembers the action a tap opens. */
	public static void setActionCode(WeShopUserInfoView v, int code)
	{
		v.actionCode = code;
	}

	public static int getActionCode(WeShopUserInfoView v)
	{
		return v.actionCode;
	}

	public static RecommendShops getRecommend(WeShopUserInfoView v)
	{
		return v.recommend;
	}

	public static void setRecommend(WeShopUserInfoView v, RecommendShops recommend)
	{
		v.recommend = recommend;
	}

	public static ImageView getAvatarView(WeShopUserInfoView v)
	{
		return v.avatarView;
	}

	public static View getLoadingView(WeShopUserInfoView v)
	{
		return v.loadingView;
	}

	public static LinearLayout getShopContainer(WeShopUserInfoView v)
	{
		return v.shopContainer;
	}

	public static TextView getUnpaidBadge(WeShopUserInfoView v)
	{
		return v.badges[0];
	}

	public static TextView getUnshippedBadge(WeShopUserInfoView v)
	{
		return v.badges[1];
	}

	public static TextView getUnreceivedBadge(WeShopUserInfoView v)
	{
		return v.badges[2];
	}

	public static TextView getUnevaluatedBadge(WeShopUserInfoView v)
	{
		return v.badges[3];
	}

	public static TextView getRefundBadge(WeShopUserInfoView v)
	{
		return v.badges[4];
	}

	/** Loads the order counts again, the loading view showing until they come. */
	public static void refresh(WeShopUserInfoView v)
	{
		v.loadingView.setVisibility(VISIBLE);
		new Thread(new OrderCountFetchTask(v)).start();
	}

	/**
	 * scrollBy is relative: a positive step scrolls further down by that many pixels, and a
	 * negative step scrolls back up.
	 */
	public static void scrollStep(WeShopUserInfoView v, int step)
	{
		v.scrollView.scrollBy(0, step);
	}

	/** Shows the message in a dialog; it may be called off the UI thread. */
	public static void showMessage(WeShopUserInfoView v, final BaseActivity activity, final String message)
	{
		// Posting lets worker threads call this method. The OK button has no listener, so it only
		// closes the dialog.
		v.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(2131165224).setMessage(message).setPositiveButton(2131165221, null).show();
			}
		});
	}
}
