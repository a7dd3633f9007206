/*
 * Lays out a row of navigation tags over a three-column grid and loads the request's list one page
 * at a time. init keeps the activity and request, attaches scroll, selection and touch listeners,
 * shows the loading dialog and runs loadTask on a new thread; postRefresh posts a GridRefreshTask
 * to the handler so a loaded page is applied on the view's thread. The page index, the loading and
 * clear flags, the last position and the GalleryState page data are shared state, reached through
 * static accessors that take the view. setCurrentNavigation makes a tag's action the request and
 * openNavigation then rewinds to page 1 with clearItems set, so the two in that order show the
 * tag's list from its start.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import unnamed.ActionItem;
import unnamed.GalleryState;
import unnamed.GridActionDialogListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.HighlightSelectionListener;
import unnamed.LoadMoreScrollListener;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.NoOpTouchListener;
import unnamed.TagListAdapter;

/**
 * The image grid page: its items as square cells that open their actions, or its images as cards
 * that open their child lists in place, under its navigation tags, one page after another as it
 * is scrolled to its end.
 */
public class CListGridView extends LinearLayout
{
	/**
	 * Created on the thread that builds the view; runnables posted to it run on that thread.
	 */
	private Handler handler = new Handler();
	private BaseActivity activity;
	/**
	 * The action whose list is loaded; setCurrentNavigation replaces it with a tag's action.
	 */
	private ActionItem requestParams;
	/**
	 * Null until set; getPageCount gives 0 while it is null.
	 */
	private GalleryState pageData;
	private ArrayList galleryItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private ArrayList navigationItems = new ArrayList();
	private GridView tagView;
	private GridView gridView;
	private Runnable loadTask = new GridLoadTask(this);
	private LoadingDialog progressDialog;
	/**
	 * 1-based page number; prepareLoad advances it and openNavigation sets it back to 1.
	 */
	private int pageIndex = 1;
	/**
	 * Position of the chosen tag in navigationItems, -1 before a choice or when the item is not in
	 * that list.
	 */
	private int selectedIndex = -1;
	private int lastPosition = -1;
	private boolean loading;
	/**
	 * Set by openNavigation and read through shouldClearItems by whatever applies the next page.
	 */
	private boolean clearItems;
	private boolean firstLoad = true;

	public CListGridView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		tagView = new GridView(context);
		tagView.setVisibility(GONE);
		addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gridView = new GridView(context);
		// Three columns; getCellSize divides the screen width by the same 3.
		gridView.setNumColumns(3);
		// Zero height with weight 1 makes the grid take all height left under the tags.
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the action's grid, loading its first page. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.requestParams = action;
		// Needs the activity, so it is built here; openNavigation shows it as well and so requires
		// init to have run.
		progressDialog = LoadingDialog.create(activity);
		gridView.setOnScrollListener(new LoadMoreScrollListener(this));
		gridView.setOnItemSelectedListener(new HighlightSelectionListener(this));
		gridView.setOnTouchListener(new NoOpTouchListener(this));
		progressDialog.show();
		// Page 1 loads on its own thread while init returns.
		new Thread(loadTask).start();
	}

	public void initNavigation(ArrayList navigationItems)
	{
		tagView.setVisibility(navigationItems.size() > 0 ? VISIBLE : GONE);
		// Math.max keeps at least one column when there are no tags; four tags give a single row
		// of four columns.
		tagView.setNumColumns(Math.max(1, navigationItems.size()));
		refreshNavigation(this, navigationItems);
	}

	/** A refused load: the server's message with its actions, and Retry when it allows. */
	public void showLoadError(BaseActivity activity, LoadResult result)
	{
		// The loading flag and the dialog are both cleared before the choices appear.
		loading = false;
		progressDialog.dismiss();
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		// Labels follow result.items in order, so a position below items.size() picks the action
		// at the same index.
		for(Object item : result.items)
			labels.add(((ActionItem) item).title);
		if(!result.canLoadMore)
			labels.add(activity.getString(2131165223));
		CharSequence[] options = labels.toArray(new CharSequence[0]);
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(options, new GridActionDialogListener(this, result, activity, options)).show();
	}

	public static BaseActivity getActivity(CListGridView v)
	{
		return v.activity;
	}

	public static ArrayList getGalleryItems(CListGridView v)
	{
		return v.galleryItems;
	}

	public static ArrayList getImageItems(CListGridView v)
	{
		return v.imageItems;
	}

	public static int getCellSize(CListGridView v)
	{
		// Integer division: a 1080-pixel screen gives 360-pixel cells, a 1000-pixel one gives 333.
		return v.activity.screenWidth / 3;
	}

	public static GridView getGridView(CListGridView v)
	{
		return v.gridView;
	}

	public static Handler getHandler(CListGridView v)
	{
		return v.handler;
	}

	public static Runnable getLoadTask(CListGridView v)
	{
		return v.loadTask;
	}

	public static LoadingDialog getProgressDialog(CListGridView v)
	{
		return v.progressDialog;
	}

	public static ActionItem getRequest(CListGridView v)
	{
		return v.requestParams;
	}

	public static String getLoadOptions(CListGridView v)
	{
		return "";
	}

	public static int getPageIndex(CListGridView v)
	{
		return v.pageIndex;
	}

	public static void setPageIndex(CListGridView v, int pageIndex)
	{
		v.pageIndex = pageIndex;
	}

	public static int getPageCount(CListGridView v)
	{
		return v.pageData == null ? 0 : v.pageData.paging.pageCount;
	}

	public static void prepareLoad(CListGridView v)
	{
		// Moves to the following page before the next load; from 1 it becomes 2.
		v.pageIndex++;
	}

	public static boolean isLoading(CListGridView v)
	{
		return v.loading;
	}

	public static void setLoading(CListGridView v, boolean loading)
	{
		v.loading = loading;
	}

	public static boolean shouldClearItems(CListGridView v)
	{
		return v.clearItems;
	}

	public static void setClearItems(CListGridView v, boolean clearItems)
	{
		v.clearItems = clearItems;
	}

	public static void setFirstLoad(CListGridView v, boolean firstLoad)
	{
		v.firstLoad = firstLoad;
	}

	public static int getLastPosition(CListGridView v)
	{
		return v.lastPosition;
	}

	public static void setLastPosition(CListGridView v, int position)
	{
		v.lastPosition = position;
	}

	public static GalleryState getPageData(CListGridView v)
	{
		return v.pageData;
	}

	public static void setPageData(CListGridView v, GalleryState pageData)
	{
		v.pageData = pageData;
	}

	/** Applies the loaded page on the view's thread. */
	public static void postRefresh(CListGridView v)
	{
		v.handler.post(new GridRefreshTask(v));
	}

	public static void refreshNavigation(CListGridView v, ArrayList navigationItems)
	{
		// The same list object is kept, so setCurrentNavigation searches exactly what the adapter
		// was built from.
		v.navigationItems = navigationItems;
		v.tagView.setAdapter(new TagListAdapter(v, navigationItems));
	}

	public static int getSelectedIndex(CListGridView v)
	{
		return v.selectedIndex;
	}

	/** The tag's action becomes the grid's request. */
	public static void setCurrentNavigation(CListGridView v, ActionItem item)
	{
		// indexOf uses equals and takes the first match; an unknown item still becomes the request
		// while selectedIndex becomes -1.
		v.selectedIndex = v.navigationItems.indexOf(item);
		v.requestParams = item;
	}

	/** Loads the request's first page in place of what shows. */
	public static void openNavigation(CListGridView v)
	{
		// Index, flag and position are reset before the thread starts, so the load sees page 1
		// from its first read.
		v.pageIndex = 1;
		v.clearItems = true;
		v.lastPosition = -1;
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}
}
