/*
 * Shows a paged feed in an XListView whose header row is also the pull-to-refresh hint. The
 * constructor builds the list and its touch handling, and setData then installs the first page,
 * its page numbers and the adapter. Later pages and reloads run on new threads through task
 * objects that take this view; the entry list, page numbers and list are exposed to them through
 * static accessors. onLoadFinished puts back the hint and ends the list's loading state.
 */
package cn.zhui.client3275282.view;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.XListView;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicLoadFinishedTask;
import unnamed.FriendDynamicMoreTask;
import unnamed.FriendDynamicReloadTask;
import unnamed.FriendDynamicResult;

/**
 * The friend feed: 20 entries a page, the next page as it is scrolled to its end, until the last;
 * pulled down at its top, it loads its first page again.
 */
public class WeShopFriendDynamicView extends LinearLayout implements XListView.LoadMoreListener
{
	/**
	 * Created in a field initializer, so it is tied to the thread that constructs the view;
	 * onLoadMore posts to it, and getUiHandler hands it out.
	 */
	private Handler handler = new Handler();
	private BaseActivity activity;
	private XListView listView;
	private TextView refreshHeader;
	private FriendDynamicAdapter adapter;
	/**
	 * setData and addDynamics append to this same list, which is also the list given to the
	 * adapter.
	 */
	private ArrayList dynamics = new ArrayList();
	private int currentPage;
	private int nextPage;
	private int pageCount;
	/**
	 * Y position of the touch-down when the first row was visible, or -1 when the gesture began
	 * further down and must not refresh.
	 */
	private float pullStart = -1;

	public WeShopFriendDynamicView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		listView = new XListView(context, null);
		refreshHeader = new TextView(context);
		refreshHeader.setText(R.string.feed_pull);
		refreshHeader.setPadding(0, 10, 0, 10);
		refreshHeader.setGravity(android.view.Gravity.CENTER);
		listView.addHeaderView(refreshHeader, null, false);
		listView.setLoadMoreListener(this);
		listView.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// A refresh needs a drag that starts with row 0 visible and moves down more than
				// twice the header's height; e.g. with a 40-pixel header the finger must travel
				// over 80 pixels before it lifts.
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					pullStart = listView.getFirstVisiblePosition() == 0 ? event.getY() : -1;
				else if(event.getAction() == MotionEvent.ACTION_UP && pullStart >= 0 && event.getY() - pullStart > refreshHeader.getHeight() * 2)
					onRefresh();
				// Returning false leaves the event to the list, so its own scrolling still works.
				return false;
			}
		});
		// A height of 0 with weight 1 makes the list take all the height left over.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the feed's first page. */
	public void setData(BaseActivity activity, FriendDynamicResult result)
	{
		this.activity = activity;
		currentPage = result.pageInfo.currentPage;
		nextPage = result.pageInfo.nextPage;
		pageCount = result.pageInfo.pageCount;
		// e.g. nextPage 3 with pageCount 2 marks the last page as reached, so onLoadMore starts no
		// thread.
		listView.lastPage = nextPage > pageCount;
		dynamics.addAll(result.dynamics);
		adapter = new FriendDynamicAdapter(this, activity, dynamics);
		listView.setAdapter(adapter);
		listView.stopLoadMore();
	}

	/** Loads the first page again. */
	public void onRefresh()
	{
		// The header keeps the loading text until onLoadFinished puts the pull hint back.
		refreshHeader.setText(R.string.load_more_loading);
		new Thread(new FriendDynamicReloadTask(this)).start();
	}

	@Override
	public void onLoadMore()
	{
		// On the last page no thread is started; only FriendDynamicLoadFinishedTask is posted to
		// the UI handler.
		if(listView.lastPage)
			handler.post(new FriendDynamicLoadFinishedTask(this));
		else
			new Thread(new FriendDynamicMoreTask(this)).start();
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView v)
	{
		return v.activity;
	}

	public static Handler getUiHandler(WeShopFriendDynamicView v)
	{
		return v.handler;
	}

	public static ArrayList getDynamics(WeShopFriendDynamicView v)
	{
		return v.dynamics;
	}

	public static void addDynamics(WeShopFriendDynamicView v, List dynamics)
	{
		v.dynamics.addAll(dynamics);
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView v)
	{
		return v.adapter;
	}

	public static int getNextPage(WeShopFriendDynamicView v)
	{
		return v.nextPage;
	}

	public static void setNextPage(WeShopFriendDynamicView v, int page)
	{
		v.nextPage = page;
	}

	public static void setCurrentPage(WeShopFriendDynamicView v, int page)
	{
		v.currentPage = page;
	}

	public static int getPageCount(WeShopFriendDynamicView v)
	{
		return v.pageCount;
	}

	public static void setPageCount(WeShopFriendDynamicView v, int count)
	{
		v.pageCount = count;
	}

	public static XListView getRefreshView(WeShopFriendDynamicView v)
	{
		return v.listView;
	}

	/** A refresh or a page has ended. */
	public static void onLoadFinished(WeShopFriendDynamicView v)
	{
		// Touches views, so code on a background thread must post it through getUiHandler.
		v.refreshHeader.setText(R.string.feed_pull);
		v.listView.stopLoadMore();
	}
}
