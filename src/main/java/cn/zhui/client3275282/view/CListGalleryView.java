/*
 * Shows an action's list as a Gallery that fills the space above a menu grid, which stays hidden
 * until initMenu is given entries. init creates the loading dialog, registers click, refresh and
 * reload listeners, and runs loadTask on a new thread. showContent posts GalleryUpdateTask, then a
 * runnable that installs a selection listener bound to the page just loaded; both go through
 * handler, in that order. Paging, flags, lists and state are shared with the helpers through the
 * static accessors. setSelectedAction switches the page to a menu entry's action, and
 * reloadContent loads it from page 1.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import unnamed.ActionItem;
import unnamed.GalleryActionDialogListener;
import unnamed.GalleryHandler;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryItemSelectListener;
import unnamed.GalleryLoadTask;
import unnamed.GalleryRefreshListener;
import unnamed.GalleryState;
import unnamed.GalleryUpdateListener;
import unnamed.GalleryUpdateTask;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.TextListAdapter;

/**
 * The gallery list page: its items as big images with title and summary (or price cards), or its
 * images as thumbnails, one page after another as the last is selected, with its menu below.
 */
public class CListGalleryView extends LinearLayout
{
	/**
	 * A GalleryHandler built with this view, so the messages it handles can reach the view.
	 */
	public Handler handler = new GalleryHandler(this);
	private BaseActivity activity;
	private ActionItem action;
	private GalleryState pageState;
	private ArrayList galleryItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	/**
	 * Holds the entries last passed to updateMenu; setSelectedAction looks entries up in it.
	 */
	private ArrayList menu = new ArrayList();
	private Gallery gallery;
	private GridView menuView;
	private Runnable loadTask = new GalleryLoadTask(this);
	private LoadingDialog progressDialog;
	/**
	 * Page numbers start at 1; nextPage advances them.
	 */
	private int pageIndex = 1;
	/**
	 * Stays -1 until a menu entry is chosen, and is also -1 when the chosen entry is not in the
	 * menu.
	 */
	private int selectedIndex = -1;
	private boolean loading;
	private boolean reload;
	/**
	 * True at the start; this class changes it only through setFirstLoad.
	 */
	private boolean firstLoad = true;

	public CListGalleryView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		gallery = new Gallery(context);
		// A height of 0 with weight 1 gives the gallery all the space above the menu.
		addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		menuView = new GridView(context);
		menuView.setVisibility(GONE);
		addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows the action's list, loading its first page. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.action = action;
		progressDialog = LoadingDialog.create(activity);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		activity.addRefreshCallback(new GalleryRefreshListener(this));
		activity.addReloadCallback(new GalleryUpdateListener(this));
		progressDialog.show();
		new Thread(loadTask).start();
	}

	public void initMenu(ArrayList menu)
	{
		// An empty menu hides the grid.
		menuView.setVisibility(menu.size() > 0 ? VISIBLE : GONE);
		// One column per entry keeps the menu on a single row; for example, 3 entries give 3
		// columns and 0 entries give 1.
		menuView.setNumColumns(Math.max(1, menu.size()));
		updateMenu(this, menu);
	}

	/** A refused load: the server's message with its actions, and Retry when it allows. */
	public void showError(BaseActivity activity, LoadResult status)
	{
		// The labels are built as in the form page but with no final label. For example, two
		// actions with canLoadMore false give three entries.
		loading = false;
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		for(Object item : status.items)
			labels.add(((ActionItem) item).title);
		if(!status.canLoadMore)
			labels.add(activity.getString(2131165223));
		CharSequence[] titles = labels.toArray(new CharSequence[0]);
		// The listener receives the same titles array, so it can map a clicked index back to its
		// entry.
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(titles, new GalleryActionDialogListener(this, status, activity, titles)).show();
	}

	public static BaseActivity getActivity(CListGalleryView v)
	{
		return v.activity;
	}

	public static Context getContext(CListGalleryView v)
	{
		return v.activity;
	}

	public static ArrayList getGalleryItems(CListGalleryView v)
	{
		return v.galleryItems;
	}

	public static ArrayList getImageItems(CListGalleryView v)
	{
		return v.imageItems;
	}

	public static int getImageWidth(CListGalleryView v)
	{
		return v.activity.screenWidth;
	}

	public static int getImageHeight(CListGalleryView v)
	{
		// A 4:3 height using integer division; for example, a width of 1080 gives 810.
		return v.activity.screenWidth * 3 / 4;
	}

	public static Gallery getGallery(CListGalleryView v)
	{
		return v.gallery;
	}

	public static Runnable getLoadTask(CListGalleryView v)
	{
		return v.loadTask;
	}

	public static ActionItem getAction(CListGalleryView v)
	{
		return v.action;
	}

	public static String getExtraParams(CListGalleryView v)
	{
		return "";
	}

	public static int getPageIndex(CListGalleryView v)
	{
		return v.pageIndex;
	}

	public static void setPageIndex(CListGalleryView v, int pageIndex)
	{
		v.pageIndex = pageIndex;
	}

	public static void nextPage(CListGalleryView v)
	{
		v.pageIndex++;
	}

	public static int getPageCount(CListGalleryView v)
	{
		// Returns 0 until a page state is stored.
		return v.pageState == null ? 0 : v.pageState.paging.pageCount;
	}

	public static boolean isLoading(CListGalleryView v)
	{
		return v.loading;
	}

	public static void setLoading(CListGalleryView v, boolean loading)
	{
		v.loading = loading;
	}

	public static boolean isReload(CListGalleryView v)
	{
		return v.reload;
	}

	public static void setReload(CListGalleryView v, boolean reload)
	{
		v.reload = reload;
	}

	public static void setFirstLoad(CListGalleryView v, boolean firstLoad)
	{
		v.firstLoad = firstLoad;
	}

	public static GalleryState getPageState(CListGalleryView v)
	{
		return v.pageState;
	}

	public static void setPageState(CListGalleryView v, GalleryState pageState)
	{
		v.pageState = pageState;
	}

	public static LoadingDialog getProgressDialog(CListGalleryView v)
	{
		return v.progressDialog;
	}

	public static void setProgressDialog(CListGalleryView v, LoadingDialog dialog)
	{
		v.progressDialog = dialog;
	}

	/** Merges the loaded page on the view's thread; its last item then asks for the next page. */
	public static void showContent(final CListGalleryView v)
	{
		// The page is captured now, so the selection listener keeps this page even if pageState is
		// replaced before the runnable runs.
		final GalleryState page = v.pageState;
		v.handler.post(new GalleryUpdateTask(v));
		// This is posted after the update task, so the listener is set only once the page has been
		// merged.
		v.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				v.gallery.setOnItemSelectedListener(new GalleryItemSelectListener(v, page));
			}
		});
	}

	public static void updateMenu(CListGalleryView v, ArrayList menu)
	{
		v.menu = menu;
		// Each call installs a new adapter built over the given list.
		v.menuView.setAdapter(new TextListAdapter(v, menu));
	}

	public static int getSelectedIndex(CListGalleryView v)
	{
		return v.selectedIndex;
	}

	/** The menu's action becomes the page's. */
	public static void setSelectedAction(CListGalleryView v, ActionItem item)
	{
		// indexOf matches by equals and gives -1 for an entry that is not in the menu.
		v.selectedIndex = v.menu.indexOf(item);
		// This only changes the action; reloadContent is what loads it.
		v.action = item;
	}

	/** Loads the page's action again from its first page, replacing what shows. */
	public static void reloadContent(CListGalleryView v)
	{
		// The fields are reset before the thread starts, so the task sees page 1 and the reload
		// flag.
		v.pageIndex = 1;
		v.reload = true;
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}
}
