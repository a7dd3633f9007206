/*
 * Shows an action's items as a paged list in a LoadMoreListView. init registers scroll, reload and
 * refresh callbacks and starts loadRunnable on a new thread. The page number, flags, lists and
 * last result here are state shared with those helpers through the static accessors. finishLoad
 * posts FullViewUpdateRunnable so a loaded page is applied on the handler's thread. reloadList
 * resets the paging state and starts the same runnable again.
 */
package cn.zhui.client3275282.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.component.LoadMoreListView;
import unnamed.ActionItem;
import unnamed.FullViewLoadListener;
import unnamed.FullViewLoadRunnable;
import unnamed.FullViewRefreshListener;
import unnamed.FullViewScrollListener;
import unnamed.FullViewUpdateRunnable;
import unnamed.GalleryState;
import unnamed.ImageLoader;
import unnamed.LoadResult;

/**
 * The full list page: a row for each of its items or images, with a loading row under them while
 * a page loads, one page after another as it is scrolled to its end.
 */
public class CListFullView extends LinearLayout
{
	/**
	 * Created on the thread that constructs the view; finishLoad posts to it from the worker.
	 */
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem request;
	/**
	 * Stays null until a page is stored, and getPageCount returns 0 until then.
	 */
	private GalleryState result;
	private ArrayList galleryList = new ArrayList();
	private ArrayList imageList = new ArrayList();
	private LoadMoreListView listView;
	private View loadingView;
	private Runnable loadRunnable = new FullViewLoadRunnable(this);
	/**
	 * Page numbers start at 1, and prepareLoad advances them before each further load.
	 */
	private int page = 1;
	/**
	 * -1 means no index has been requested yet.
	 */
	private int lastRequestedIndex = -1;
	private boolean loading;
	/**
	 * Set by reloadList; in this class only setReset clears it.
	 */
	private boolean reset;
	private boolean failed;

	public CListFullView(Context context)
	{
		super(context);
		listView = new LoadMoreListView(context);
		// The loading row is the list's own footer view.
		loadingView = listView.footerContent;
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the action's list, loading its first page. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.request = action;
		listView.setOnScrollLoadListener(new FullViewScrollListener(this));
		activity.addReloadCallback(new FullViewLoadListener(this));
		activity.addRefreshCallback(new FullViewRefreshListener(this));
		// The first page is loaded off the view's thread.
		new Thread(loadRunnable).start();
	}

	/** A refused load: the loading row goes and the list takes no more pages. */
	public void showResult(LoadResult status)
	{
		// Clears the loading flag and hides the footer row.
		loading = false;
		loadingView.setVisibility(GONE);
	}

	public static Context getContext(CListFullView v)
	{
		return v.activity;
	}

	public static ActionItem getRequest(CListFullView v)
	{
		return v.request;
	}

	public static String getRequestParams(CListFullView v)
	{
		return "";
	}

	public static Handler getHandler(CListFullView v)
	{
		return v.handler;
	}

	public static ListView getListView(CListFullView v)
	{
		return v.listView;
	}

	public static View getLoadingView(CListFullView v)
	{
		return v.loadingView;
	}

	public static Runnable getLoadRunnable(CListFullView v)
	{
		return v.loadRunnable;
	}

	public static ArrayList getGalleryList(CListFullView v)
	{
		return v.galleryList;
	}

	public static ArrayList getImageList(CListFullView v)
	{
		return v.imageList;
	}

	public static ImageLoader getImageLoader(CListFullView v)
	{
		return v.activity.imageLoader;
	}

	public static int getPage(CListFullView v)
	{
		return v.page;
	}

	public static int getPageCount(CListFullView v)
	{
		// For example, a stored result with pageCount 3 gives 3; before any result is stored it
		// gives 0.
		return v.result == null ? 0 : v.result.paging.pageCount;
	}

	public static void prepareLoad(CListFullView v)
	{
		// For example, a page of 1 becomes 2 before the next load runs.
		v.page++;
	}

	public static boolean isLoading(CListFullView v)
	{
		return v.loading;
	}

	public static void setLoading(CListFullView v, boolean loading)
	{
		v.loading = loading;
	}

	public static boolean isReset(CListFullView v)
	{
		return v.reset;
	}

	public static void setReset(CListFullView v, boolean reset)
	{
		v.reset = reset;
	}

	public static void setFailed(CListFullView v, boolean failed)
	{
		v.failed = failed;
	}

	public static GalleryState getResult(CListFullView v)
	{
		return v.result;
	}

	public static void setResult(CListFullView v, GalleryState result)
	{
		v.result = result;
	}

	public static int getLastRequestedIndex(CListFullView v)
	{
		return v.lastRequestedIndex;
	}

	public static void setLastRequestedIndex(CListFullView v, int index)
	{
		v.lastRequestedIndex = index;
	}

	/** Applies the loaded page on the view's thread. */
	public static void finishLoad(CListFullView v)
	{
		v.handler.post(new FullViewUpdateRunnable(v));
	}

	public static void refreshList(CListFullView v)
	{
		// Passes the current result, which is still null before the first load.
		v.activity.bindPageState(v.result);
	}

	/** Loads the list again from its first page, replacing what shows. */
	public static void reloadList(CListFullView v)
	{
		// The fields are reset before the thread starts, so the runnable sees page 1 and the reset
		// flag. The footer is shown again in case showResult hid it.
		v.page = 1;
		v.reset = true;
		v.lastRequestedIndex = -1;
		v.loadingView.setVisibility(VISIBLE);
		new Thread(v.loadRunnable).start();
	}
}
