package cn.zhui.client3275282.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.MListAdapter;
import unnamed.MListLoadRunnable;
import unnamed.MListRefreshRunnable;
import unnamed.MListReloadRunnable;
import unnamed.MListUpdateRunnable;
import unnamed.ShopItemList;

/** A shop's item list: 20 rows a page, the next page as it is scrolled to its end. */
public class MListView extends LinearLayout implements XListView.LoadMoreListener
{
	private Handler uiHandler = new Handler();
	private BaseActivity activity;
	private ActionItem params;
	private XListView listView;
	private AdapterConfig config = new AdapterConfig();
	private MListAdapter adapter;
	private ShopItemList result;
	private List items = new ArrayList();
	private int page = 1;
	private int totalPages;

	public MListView(Context context)
	{
		super(context);
		listView = new XListView(context, null);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the shop's items of the action, loading the first page. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.params = action;
		listView.setLoadMoreListener(this);
		uiHandler.post(new MListRefreshRunnable(this));
	}

	@Override
	public void onLoadMore()
	{
		page++;
		uiHandler.post(new MListReloadRunnable(this));
	}

	public static BaseActivity getActivity(MListView v)
	{
		return v.activity;
	}

	public static ActionItem getParams(MListView v)
	{
		return v.params;
	}

	public static Handler getUiHandler(MListView v)
	{
		return v.uiHandler;
	}

	public static XListView getListView(MListView v)
	{
		return v.listView;
	}

	public static AdapterConfig getConfig(MListView v)
	{
		return v.config;
	}

	public static int getPage(MListView v)
	{
		return v.page;
	}

	public static void setCurrentPage(MListView v, int page)
	{
		v.page = page;
	}

	public static int getTotalPages(MListView v)
	{
		return v.totalPages;
	}

	public static void setTotalPages(MListView v, int totalPages)
	{
		v.totalPages = totalPages;
	}

	public static ShopItemList getResult(MListView v)
	{
		return v.result;
	}

	public static void setResult(MListView v, ShopItemList result)
	{
		v.result = result;
	}

	public static List getItems(MListView v)
	{
		return v.items;
	}

	public static void setItems(MListView v, List items)
	{
		v.items = items;
	}

	public static MListAdapter getAdapter(MListView v)
	{
		return v.adapter;
	}

	public static void setListAdapter(MListView v, MListAdapter adapter)
	{
		v.adapter = adapter;
	}

	/** Shows the loaded page on the view's thread; the footer then offers the next, or goes at the last. */
	public static void notifyPageLoaded(final MListView v)
	{
		v.uiHandler.post(new MListUpdateRunnable(v));
		v.uiHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				v.listView.stopLoadMore();
			}
		});
	}

	/** A page has failed: the footer offers the same page again. */
	public static void notifyPageFailed(final MListView v)
	{
		v.uiHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				v.page--;
				v.listView.stopLoadMore();
			}
		});
	}

	/** Loads the current page on a worker thread. */
	public static void doRefresh(MListView v)
	{
		new Thread(new MListLoadRunnable(v)).start();
	}
}
