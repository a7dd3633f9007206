/*
 * Lays out a nearby shop's detail as one column: an image, then text rows in the order name,
 * discount, hours, distance, address, phone and summary, then a web view that takes the remaining
 * height. The constructor builds the views; load stores the activity and shop, attaches the web
 * view's clients, the download listener and the phone row's click listener, then posts
 * ShopDetailUpdater to fill the rows. The static getters give that updater and the clients the
 * private views and shop.
 */
package cn.zhui.client3275282.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import unnamed.AlertWebChromeClient;
import unnamed.AppDownloadListener;
import unnamed.AroundDetailWebViewClient;
import unnamed.ShopDetailUpdater;
import unnamed.ShopDialClickListener;
import unnamed.ShopInfo2;

/** A nearby shop: its image, name, hours, distance, address, phone (which dials), summary, discount and web page. */
public class WeShopAroundDetailView extends LinearLayout
{
	/**
	 * Created on the thread that builds the view; load posts the update through it.
	 */
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ShopInfo2 shop;
	private ImageView imageView;
	private TextView nameView;
	private TextView hoursView;
	private TextView distanceView;
	private TextView addressView;
	private TextView phoneView;
	private TextView summaryView;
	private TextView discountView;
	private WebView webView;

	public WeShopAroundDetailView(Context context)
	{
		super(context);
		// Children stack top to bottom in the order they are added.
		setOrientation(VERTICAL);
		imageView = new ImageView(context);
		addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		nameView = addText(context);
		discountView = addText(context);
		hoursView = addText(context);
		distanceView = addText(context);
		addressView = addText(context);
		phoneView = addText(context);
		summaryView = addText(context);
		webView = new WebView(context);
		// Height 0 with weight 1 gives the web view all the height the rows above leave.
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * Appends each row as it is made, so the calls above set the rows' on-screen order.
	 */
	private TextView addText(Context context)
	{
		TextView text = new TextView(context);
		addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return text;
	}

	/** Shows the shop. */
	public void load(BaseActivity activity, ShopInfo2 shop)
	{
		this.activity = activity;
		this.shop = shop;
		// Clients are attached here, before the update is posted, so they are in place when the
		// web view gets content.
		AroundDetailWebViewClient client = new AroundDetailWebViewClient(this);
		webView.setWebViewClient(client);
		webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new AppDownloadListener(this));
		// The listener gets the shop passed in, not the field.
		phoneView.setOnClickListener(new ShopDialClickListener(this, shop));
		// Posted, so the rows are filled after load returns, on the handler's thread.
		handler.post(new ShopDetailUpdater(this));
	}

	public static ShopInfo2 getShop(WeShopAroundDetailView v)
	{
		return v.shop;
	}

	public static BaseActivity getActivity(WeShopAroundDetailView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopAroundDetailView v)
	{
		return v.handler;
	}

	public static TextView getNameView(WeShopAroundDetailView v)
	{
		return v.nameView;
	}

	public static TextView getHoursView(WeShopAroundDetailView v)
	{
		return v.hoursView;
	}

	public static TextView getDistanceView(WeShopAroundDetailView v)
	{
		return v.distanceView;
	}

	public static TextView getAddressView(WeShopAroundDetailView v)
	{
		return v.addressView;
	}

	public static TextView getPhoneView(WeShopAroundDetailView v)
	{
		return v.phoneView;
	}

	public static TextView getSummaryView(WeShopAroundDetailView v)
	{
		return v.summaryView;
	}

	public static TextView getDiscountView(WeShopAroundDetailView v)
	{
		return v.discountView;
	}

	public static ImageView getImageView(WeShopAroundDetailView v)
	{
		return v.imageView;
	}

	public static WebView getWebView(WeShopAroundDetailView v)
	{
		return v.webView;
	}
}
