/*
 * Lays out a tab strip over a two-column grid and loads the request's list one page at a time.
 * init keeps the activity and request, shows the loading dialog and runs loadTask on a new thread;
 * showEmpty posts a ListRefreshTask to the handler so a loaded page is applied on the thread that
 * built the view. The page counter, the loading and reset flags, the last requested index and the
 * GalleryState result are shared state, reached through static accessors that take the view, which
 * the listeners and tasks built with this view can call. selectAction makes a tab's action the
 * request, and reload then rewinds to page 1, so calling them in that order loads the chosen tab
 * from its start.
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
import unnamed.GridLoadListener;
import unnamed.GridRefreshListener;
import unnamed.GridScrollListener;
import unnamed.ImageTextActionDialogListener;
import unnamed.ListLoadTask;
import unnamed.ListRefreshTask;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.TabListAdapter;

/**
 * The image and text grid page: its items as article cards or image and text cells, or its
 * images, in two columns under its tab strip, one page after another as it is scrolled to its end.
 */
public class CListGridImgTxtView extends LinearLayout
{
	/**
	 * Created on the thread that builds the view, so every runnable posted to it runs back on that
	 * thread.
	 */
	private Handler handler = new Handler();
	private BaseActivity activity;
	/**
	 * The action whose list is loaded; selectAction replaces it with a tab's action.
	 */
	private ActionItem request;
	/**
	 * Null until a result is set; getPageCount gives 0 while it is null.
	 */
	private GalleryState result;
	private ArrayList articleItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private ArrayList actionItems = new ArrayList();
	private GridView tabView;
	private GridView gridView;
	private Runnable loadTask = new ListLoadTask(this);
	private LoadingDialog progressDialog;
	/**
	 * 1-based page number; prepareLoad advances it and reload sets it back to 1.
	 */
	private int page = 1;
	/**
	 * Position of the chosen tab in actionItems, -1 before any choice or when the chosen item is
	 * not in that list.
	 */
	private int selectedTab = -1;
	private int lastRequestedIndex = -1;
	private boolean loading;
	/**
	 * Set by reload and read through isReset by whatever applies the next page.
	 */
	private boolean reset;
	private boolean firstLoad = true;

	public CListGridImgTxtView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		tabView = new GridView(context);
		tabView.setVisibility(GONE);
		addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gridView = new GridView(context);
		// Two columns; getColumnWidth divides the screen width by the same 2.
		gridView.setNumColumns(2);
		// Zero height with weight 1 lets the grid fill whatever height the tab strip leaves.
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the action's grid, loading its first page. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.request = action;
		// The dialog needs the activity, so it is created here rather than in the constructor;
		// reload shows it too, so reload requires init to have run first.
		progressDialog = LoadingDialog.create(activity);
		gridView.setOnScrollListener(new GridScrollListener(this));
		activity.addReloadCallback(new GridLoadListener(this));
		activity.addRefreshCallback(new GridRefreshListener(this));
		progressDialog.show();
		// init returns at once while page 1 is fetched on a separate thread.
		new Thread(loadTask).start();
	}

	public void initActionItems(ArrayList actions)
	{
		tabView.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
		// Math.max keeps the column count at 1 or more for an empty list; three actions give one
		// row of three equal columns.
		tabView.setNumColumns(Math.max(1, actions.size()));
		setActionItems(this, actions);
	}

	/** A refused load: the server's message with its actions, and Retry when it allows. */
	public void applyResult(BaseActivity activity, LoadResult result)
	{
		// Cleared first, so isLoading reports false while the dialog is up.
		loading = false;
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		// Labels keep the order of result.items, so a tapped position below items.size() matches
		// the action at that index.
		for(Object item : result.items)
			labels.add(((ActionItem) item).title);
		if(!result.canLoadMore)
			labels.add(activity.getString(2131165223));
		CharSequence[] titles = labels.toArray(new CharSequence[0]);
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(titles, new ImageTextActionDialogListener(this, result, activity, titles)).show();
	}

	public static BaseActivity getActivity(CListGridImgTxtView v)
	{
		return v.activity;
	}

	public static ArrayList getArticleItems(CListGridImgTxtView v)
	{
		return v.articleItems;
	}

	public static ArrayList getImageItems(CListGridImgTxtView v)
	{
		return v.imageItems;
	}

	public static int getColumnWidth(CListGridImgTxtView v)
	{
		// Integer division drops the remainder: 1080 pixels give 540 per column, 721 give 360.
		return v.activity.screenWidth / 2;
	}

	public static GridView getGridView(CListGridImgTxtView v)
	{
		return v.gridView;
	}

	public static Handler getHandler(CListGridImgTxtView v)
	{
		return v.handler;
	}

	public static Runnable getLoadTask(CListGridImgTxtView v)
	{
		return v.loadTask;
	}

	public static LoadingDialog getProgressDialog(CListGridImgTxtView v)
	{
		return v.progressDialog;
	}

	public static ActionItem getRequest(CListGridImgTxtView v)
	{
		return v.request;
	}

	public static String getSortType(CListGridImgTxtView v)
	{
		return "";
	}

	public static int getPage(CListGridImgTxtView v)
	{
		return v.page;
	}

	public static void setPage(CListGridImgTxtView v, int page)
	{
		v.page = page;
	}

	public static int getPageCount(CListGridImgTxtView v)
	{
		return v.result == null ? 0 : v.result.paging.pageCount;
	}

	public static void prepareLoad(CListGridImgTxtView v)
	{
		// Advances the counter before the next load, so getPage then gives the following page: 1
		// becomes 2.
		v.page++;
	}

	public static boolean isLoading(CListGridImgTxtView v)
	{
		return v.loading;
	}

	public static void setLoading(CListGridImgTxtView v, boolean loading)
	{
		v.loading = loading;
	}

	public static boolean isReset(CListGridImgTxtView v)
	{
		return v.reset;
	}

	public static void setReset(CListGridImgTxtView v, boolean reset)
	{
		v.reset = reset;
	}

	public static void setFirstLoad(CListGridImgTxtView v, boolean firstLoad)
	{
		v.firstLoad = firstLoad;
	}

	public static int getLastRequestedIndex(CListGridImgTxtView v)
	{
		return v.lastRequestedIndex;
	}

	public static void setLastRequestedIndex(CListGridImgTxtView v, int index)
	{
		v.lastRequestedIndex = index;
	}

	public static GalleryState getResult(CListGridImgTxtView v)
	{
		return v.result;
	}

	public static void setResult(CListGridImgTxtView v, GalleryState result)
	{
		v.result = result;
	}

	/** Applies the loaded page on the view's thread. */
	public static void showEmpty(CListGridImgTxtView v)
	{
		v.handler.post(new ListRefreshTask(v));
	}

	public static int getSelectedTab(CListGridImgTxtView v)
	{
		return v.selectedTab;
	}

	/** The tab's action becomes the grid's request. */
	public static void selectAction(CListGridImgTxtView v, ActionItem item)
	{
		// indexOf compares with equals and returns the first match; an item not in the list still
		// becomes the request but leaves selectedTab at -1.
		v.selectedTab = v.actionItems.indexOf(item);
		v.request = item;
	}

	/** Loads the request again from its first page, replacing what shows. */
	public static void reload(CListGridImgTxtView v)
	{
		// Page, reset flag and index are all set before the thread starts, so the new load reads
		// page 1 from its first access.
		v.page = 1;
		v.reset = true;
		v.lastRequestedIndex = -1;
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	public static void setActionItems(CListGridImgTxtView v, ArrayList actions)
	{
		// Keeps the caller's list object itself, which is the list selectAction searches.
		v.actionItems = actions;
		v.tabView.setAdapter(new TabListAdapter(v, actions));
	}
}
