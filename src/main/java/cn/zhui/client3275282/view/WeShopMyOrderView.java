package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LoadMoreListView;
import unnamed.AdapterConfig;
import unnamed.HomeNavigateListener;
import unnamed.MyOrderScrollListener;
import unnamed.OrderData;
import unnamed.OrderDialogDismissListener;
import unnamed.OrderListAdapter;
import unnamed.OrderListResultListener;
import unnamed.OrderListUpdater;
import unnamed.OrderLoader;

/**
 * My orders: 20 orders a page, the next page as the list is scrolled to its end, of the state that
 * the page's action filters by; the list loads again when a page it opened answers 60235.
 */
public class WeShopMyOrderView extends LinearLayout
{
	private Handler handler = new Handler();
	private BaseActivity activity;
	private Button homeButton;
	private LoadMoreListView listView;
	private View loadingView;
	private AdapterConfig adapterConfig = new AdapterConfig();
	private OrderListAdapter adapter;
	private ArrayList orderList = new ArrayList();
	private OrderData orderResult;
	private Runnable loadTask = new OrderLoader(this);
	private int pageIndex = 1;
	private int pageCount;
	private boolean loading;
	private int lastScrollPosition;

	public WeShopMyOrderView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		homeButton = new Button(context);
		homeButton.setText(R.string.home);
		addView(homeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		listView = new LoadMoreListView(context);
		loadingView = listView.footerContent;
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the orders, loading the first page. */
	public void init(BaseActivity activity)
	{
		this.activity = activity;
		homeButton.setOnClickListener(new HomeNavigateListener(this));
		listView.setOnScrollLoadListener(new MyOrderScrollListener(this));
		activity.addActivityResultListener(new OrderListResultListener(this));
		new Thread(loadTask).start();
	}

	/** Shows the page of orders given. */
	public void updateOrder(OrderData data)
	{
		orderResult = data;
		showOrders(this);
	}

	public static BaseActivity getActivity(WeShopMyOrderView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopMyOrderView v)
	{
		return v.handler;
	}

	public static ListView getListView(WeShopMyOrderView v)
	{
		return v.listView;
	}

	/** The list's loading row, shown while a page loads. */
	public static View getLoadingView(WeShopMyOrderView v)
	{
		return v.loadingView;
	}

	public static AdapterConfig getAdapterConfig(WeShopMyOrderView v)
	{
		return v.adapterConfig;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView v)
	{
		return v.adapter;
	}

	public static void setAdapter(WeShopMyOrderView v, OrderListAdapter adapter)
	{
		v.adapter = adapter;
	}

	/** The orders of the pages loaded so far. */
	public static ArrayList getOrderList(WeShopMyOrderView v)
	{
		return v.orderList;
	}

	public static OrderData getOrderResult(WeShopMyOrderView v)
	{
		return v.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView v, OrderData result)
	{
		v.orderResult = result;
	}

	public static Runnable getLoadTask(WeShopMyOrderView v)
	{
		return v.loadTask;
	}

	public static int getPageIndex(WeShopMyOrderView v)
	{
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopMyOrderView v, int page)
	{
		v.pageIndex = page;
	}

	public static void moveToNextPage(WeShopMyOrderView v)
	{
		v.pageIndex++;
	}

	/** Back to the page before, once a next page's load has failed; page 1 has none before it. */
	public static void moveToPreviousPage(WeShopMyOrderView v)
	{
		if(v.pageIndex > 1)
			v.pageIndex--;
	}

	public static int getPageCount(WeShopMyOrderView v)
	{
		return v.pageCount;
	}

	public static boolean isLoading(WeShopMyOrderView v)
	{
		return v.loading;
	}

	public static void setLoading(WeShopMyOrderView v, boolean loading)
	{
		v.loading = loading;
	}

	public static int getLastScrollPosition(WeShopMyOrderView v)
	{
		return v.lastScrollPosition;
	}

	public static void setLastScrollPosition(WeShopMyOrderView v, int position)
	{
		v.lastScrollPosition = position;
	}

	/** A page has come (on the loading thread): its rows are added on the handler's. */
	public static void showOrders(WeShopMyOrderView v)
	{
		v.pageCount = v.orderResult.pageInfo.pageCount;
		v.handler.post(new OrderListUpdater(v));
	}

	public static void showMessage(WeShopMyOrderView v, Context context, String message)
	{
		new AlertDialog.Builder(context).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, new OrderDialogDismissListener(v)).show();
	}
}
