/*
 * Shows a home button over a LoadMoreListView and fills the list one page at a time. init sets an
 * empty ListRowAdapter, a scroll-load listener and a row click handler, registers result, refresh
 * and reload callbacks with the activity, and starts loadTask on a new thread. loadTask sets
 * loading, fetches currentPage and posts either showPage or an error handler to the handler, both
 * of which clear loading and hide the footer. reload sets page 1 and the reload flag before
 * starting loadTask, so showPage replaces the rows rather than adding to them.
 */
package cn.zhui.client3275282.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LoadMoreListView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DialogUtil;
import unnamed.GalleryItem;
import unnamed.GalleryState;
import unnamed.ListActivityResultListener;
import unnamed.ListHomeClickListener;
import unnamed.ListRefreshListener;
import unnamed.ListRowAdapter;
import unnamed.ListUpdateListener;
import unnamed.ScrollLoadListener;

/**
 * The plain list page: a row for each of its items, one page after another as it is scrolled to
 * its end, with a button home. A row opens its action for a result; when the list's own action
 * asks for it, the list loads again after that page returns.
 */
public class CListView extends LinearLayout
{
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem action;
	private GalleryState pageState;
	private LoadMoreListView listView;
	private View footerView;
	private ListRowAdapter listAdapter;
	private int currentPage = 1;
	private int lastFirstVisible = -1;
	private boolean loading;
	private boolean reload;
	/**
	 * Each run reads currentPage as it is when it runs, so increasePage or reload has to change it
	 * before the thread starts.
	 */
	private Runnable loadTask = new Runnable()
	{
		@Override
		public void run()
		{
			// Set on the loading thread, so isLoading stays true until showPage or the error path
			// clears it on the handler's thread.
			loading = true;
			try
			{
				final GalleryState page = DialogUtil.loadPageData(activity, action, "", currentPage, 0, "");
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						showPage(page);
					}
				});
			}
			catch(final Exception e)
			{
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						loading = false;
						// The footer is hidden on failure as well as on success.
						footerView.setVisibility(GONE);
						ActionDispatcher.showError(activity, e.getMessage(), null);
					}
				});
			}
		}
	};

	public CListView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		Button home = new Button(context);
		home.setText(R.string.home);
		home.setOnClickListener(new ListHomeClickListener(this));
		addView(home, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		listView = new LoadMoreListView(context);
		// Kept here so both showPage and the error path can hide it.
		footerView = listView.footerContent;
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the action's list, loading its first page. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.action = action;
		// Starts with an empty list; rows are only added by showPage.
		listAdapter = new ListRowAdapter(this, activity, activity.imageLoader, new ArrayList());
		listView.setAdapter(listAdapter);
		listView.setOnScrollLoadListener(new ScrollLoadListener(this));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// A row whose item has no default action ignores the tap.
				ActionItem open = ((GalleryItem) listAdapter.items.get(position)).getDefaultAction();
				if(open != null)
					ActionDispatcher.dispatch(CListView.this.activity, open, "", null, 1, null, null);
			}
		});
		activity.addActivityResultListener(new ListActivityResultListener(this, action));
		activity.addRefreshCallback(new ListRefreshListener(this));
		activity.addReloadCallback(new ListUpdateListener(this));
		new Thread(loadTask).start();
	}

	/** The page's items after the others, or in their place on a reload; a refusal shows its message. */
	private void showPage(GalleryState page)
	{
		// Cleared before the status check, so a refused page also ends the loading state.
		loading = false;
		footerView.setVisibility(GONE);
		if(!page.status.success)
		{
			ActionDispatcher.showError(activity, page.status.message, page.status);
			return;
		}
		pageState = page;
		// After reload, page 1's items replace every row; without the flag, page 3's items follow
		// those of pages 1 and 2.
		if(reload)
			listAdapter.items.clear();
		listAdapter.items.addAll(page.galleryItems);
		listAdapter.notifyDataSetChanged();
		// The activity receives the page state only for accepted pages.
		activity.bindPageState(page);
	}

	public static BaseActivity getActivity(CListView v)
	{
		return v.activity;
	}

	public static View getFooterView(CListView v)
	{
		return v.footerView;
	}

	public static ListRowAdapter getListAdapter(CListView v)
	{
		return v.listAdapter;
	}

	public static Runnable getLoadTask(CListView v)
	{
		return v.loadTask;
	}

	public static GalleryState getPageState(CListView v)
	{
		return v.pageState;
	}

	public static int getCurrentPage(CListView v)
	{
		return v.currentPage;
	}

	public static int getPageCount(CListView v)
	{
		return v.pageState == null ? 0 : v.pageState.paging.pageCount;
	}

	/**
	 * Moves to the following page before the next run of loadTask: 2 becomes 3.
	 */
	public static void increasePage(CListView v)
	{
		v.currentPage++;
	}

	public static boolean isLoading(CListView v)
	{
		return v.loading;
	}

	public static void setReload(CListView v, boolean reload)
	{
		v.reload = reload;
	}

	public static int getLastFirstVisible(CListView v)
	{
		return v.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListView v, int position)
	{
		v.lastFirstVisible = position;
	}

	/** Loads the list again from its first page, replacing its rows. */
	public static void reload(CListView v, BaseActivity activity)
	{
		// Page, flag and position are set before the thread starts, so loadTask reads page 1.
		v.currentPage = 1;
		v.reload = true;
		v.lastFirstVisible = -1;
		new Thread(v.loadTask).start();
	}
}
