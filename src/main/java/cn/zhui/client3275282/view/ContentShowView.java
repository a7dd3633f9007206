/*
 * Shows an article in an InnerWebView by wrapping the HTML of every loaded page, kept in
 * webcontent, with styling taken from the "htmlshow" preferences. init builds the view: the web
 * view, the toolbar, the menu button, the activity callbacks and the file-pick result handler. It
 * then records the article as the first history entry and posts ContentLoadDataRunnable to show
 * the first page. Later pages are fetched by the single loadContent runnable on a new thread,
 * started by nextPage when the web view hits bottom, or by refresh after it resets to page 1. The
 * web view shares mHandler and the historyback stack by reference, so back() pops entries the web
 * view's client pushes.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Stack;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.BackButtonListener;
import unnamed.CloseMenuListener;
import unnamed.ContentActionDialogListener;
import unnamed.ContentDialogShowRunnable;
import unnamed.ContentLoadDataRunnable;
import unnamed.ContentLoadRunnable;
import unnamed.ContentReloadCallback;
import unnamed.ContentShowInfoCallback;
import unnamed.ContentShowMenuHolder;
import unnamed.ForwardButtonListener;
import unnamed.HistoryEntry;
import unnamed.HtmlPage;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenUrlMenuListener;
import unnamed.RefreshButtonListener;
import unnamed.ShareClickListener;
import unnamed.ShowImageMenuListener;
import unnamed.TextSizeMenuListener;
import unnamed.ToolbarTouchListener;

/**
 * An article: its pages' HTML in a web view, the next page added when the reader reaches the end;
 * a draggable toolbar with back, forward, refresh and share, and the reading options in the menu.
 */
public class ContentShowView extends RelativeLayout
{
	/** The menu group of the reading options. */
	private static final int MENU_GROUP = 1;
	/**
	 * The hosting activity, set first in init; button() builds its ImageViews with it, so it must
	 * be set before any toolbar button is made.
	 */
	public BaseActivity context;
	public InnerWebView webView;
	/**
	 * The same Stack object InnerWebView's constructor keeps, so pushes from the web view side and
	 * pops in back() act on one history.
	 */
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	/**
	 * One runnable instance, started on a fresh Thread by both nextPage and refresh.
	 */
	public Runnable loadContent = new ContentLoadRunnable(this);
	/**
	 * While true, nextPage starts nothing; this class only reads it.
	 */
	public boolean loading;
	/**
	 * Loaded from the "NightMode" preference in init; getHtml picks its colours from this field,
	 * while reloadMenu reads the preference itself.
	 */
	public boolean NightMode;
	public boolean canscroll;
	public boolean change;
	public int screenwidth;
	public int screenHeight;
	/**
	 * 1-based; nextPage compares it with contentshowInfo.pageCount and refresh puts it back to 1.
	 */
	public int CurrentPage = 1;
	public int webviewtool_y;
	/**
	 * Body HTML of the pages loaded so far, starting with the first page's HTML in init; getHtml
	 * wraps the whole of it.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public SharedPreferences prefs;
	public HtmlPage contentshowInfo;
	public ActionItem pageInfo;
	public String url = "";
	public String NavID = "";
	/**
	 * refresh() sets it to "1" before the reload starts.
	 */
	public String Refresh = "0";
	public String OrgURL = "";
	public Dialog progressDialog;
	public Handler mHandler = new Handler();
	/**
	 * reloadMenu writes into this menu, so it must be assigned before that call.
	 */
	public Menu mMenu;
	public View menu;
	public AlertDialog dialog;

	public ContentShowView(Context context)
	{
		super(context);
	}

	/** Shows the article's first page, already loaded. */
	public void init(BaseActivity activity, ActionItem action, HtmlPage page)
	{
		context = activity;
		pageInfo = action;
		url = action.sourceId;
		prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The display width less a 40 px margin, e.g. 720 px gives 680.
		screenwidth = metrics.widthPixels - 40;
		screenHeight = metrics.heightPixels;
		progressDialog = LoadingDialog.create(activity);
		// Made before the web view is created so cookie syncing is ready for it.
		CookieSyncManager.createInstance(activity);
		// The web view copies mHandler and historyback from this view, which field initialisers
		// have already created.
		webView = new InnerWebView(activity, this);
		// Added first, so the toolbar and menu button added after it are drawn on top.
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout toolbar = new LinearLayout(activity);
		toolbar.setBackgroundColor(0xCC333333);
		toolbar.addView(button(R.drawable.icon_menu0, new BackButtonListener(this)));
		toolbar.addView(button(R.drawable.icon_menu1, new ForwardButtonListener(this)));
		toolbar.addView(button(R.drawable.icon_menu2, new RefreshButtonListener(this)));
		toolbar.addView(button(R.drawable.ic_sharing, new ShareClickListener(this, action, page)));
		toolbar.setOnTouchListener(new ToolbarTouchListener(this));
		// Being clickable makes the toolbar claim the touch gesture, so later move events keep
		// reaching it instead of passing to the web view underneath.
		toolbar.setClickable(true);
		LayoutParams toolbarParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		toolbarParams.addRule(ALIGN_PARENT_BOTTOM);
		toolbar.setPadding(24, 8, 8, 8);
		addView(toolbar, toolbarParams);
		menu = button(R.drawable.menubar_menu, new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				context.openOptionsMenu();
			}
		});
		LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		menuParams.addRule(ALIGN_PARENT_BOTTOM);
		menuParams.addRule(ALIGN_PARENT_RIGHT);
		addView(menu, menuParams);
		activity.addRefreshCallback(new ContentShowInfoCallback(this));
		activity.addReloadCallback(new ContentReloadCallback(this));
		activity.setMenuHolder(new ContentShowMenuHolder(this));
		activity.addActivityResultListener(new ActivityResultListener()
		{
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				// Request 1 is the web view's file pick: the picked Uri is passed on, or null when
				// the pick was cancelled or returned no data, and the callback is cleared so it is
				// answered once.
				if(requestCode == 1 && webView.mUploadMessage != null)
				{
					webView.mUploadMessage.onReceiveValue(resultCode == BaseActivity.RESULT_OK && data != null ? data.getData() : null);
					webView.mUploadMessage = null;
				}
			}
		});
		contentshowInfo = page;
		// The article's own entry, so the stack is never empty when nextPage peeks at it.
		historyback.push(new HistoryEntry(url, true, false));
		NightMode = prefs.getBoolean("NightMode", false);
		webcontent.append(page.html);
		OrgURL = page.webUrl;
		activity.showContentInfo(page);
		// Posted, not run here, so the first page is shown after init returns, on mHandler's
		// thread.
		mHandler.post(new ContentLoadDataRunnable(this));
	}

	private ImageView button(int image, OnClickListener listener)
	{
		ImageView button = new ImageView(context);
		button.setImageResource(image);
		button.setPadding(16, 8, 16, 8);
		button.setOnClickListener(listener);
		return button;
	}

	/** Loads the next page onto the article, when there is one and nothing is loading. */
	void nextPage()
	{
		// No load when one is running, no page info exists, the last page is reached (e.g.
		// pageCount 3 and CurrentPage 3), or the top history entry's content flag is false.
		if(loading || contentshowInfo == null || CurrentPage >= contentshowInfo.pageCount || !historyback.peek().content)
			return;
		// Raised before the thread starts so the loader sees the page it must fetch.
		CurrentPage++;
		new Thread(loadContent).start();
	}

	/**
	 * The web view back to the page before the current one: the article itself, or a web page opened
	 * from it, which the web view records again when it goes back to it.
	 */
	public void back()
	{
		// Needs at least two entries, or peek throws EmptyStackException; a non-content entry now
		// on top is dropped as well, since the web view records that page again.
		historyback.pop();
		if(!historyback.peek().content)
			historyback.pop();
		webView.goBack();
	}

	public void forward()
	{
		webView.goForward();
	}

	/** Loads the article again from its first page, asking the server for a fresh copy. */
	public void refresh()
	{
		// The loading dialog is shown before the worker starts.
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** The article's pages as one document, in the reader's colours, text size and images choice. */
	public String getHtml()
	{
		int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
		// Small maps to 14 px, Medium to 18 px and any other value to 22 px.
		int px = size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22;
		String colours = NightMode ? "background:#1e1e1e;color:#b0b0b0" : "background:#ffffff;color:#333333";
		// ShowImg 0 hides every image; any other value keeps images within the page width.
		String images = prefs.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "img{max-width:100%}";
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>body{" + colours + ";font-size:" + px + "px}" + images + "</style></head><body>" + webcontent + "</body></html>";
	}

	/** The reading options; open in browser only when the article has a web address. */
	public void reloadMenu(boolean hasUrl)
	{
		// Clears the group first so repeated calls don't add the items twice; the labels follow
		// the current preferences, so calling again after a change updates them.
		mMenu.removeGroup(MENU_GROUP);
		mMenu.add(MENU_GROUP, 0, 0, prefs.getBoolean("NightMode", false) ? R.string.tag_ziselight : R.string.tag_zisedark).setOnMenuItemClickListener(new NightModeMenuListener(this));
		mMenu.add(MENU_GROUP, 0, 0, prefs.getInt("NoOptimize", 0) == 0 ? R.string.tag_huanyuan : R.string.tag_zhuangui).setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
		mMenu.add(MENU_GROUP, 0, 0, prefs.getInt("ShowImg", 1) == 0 ? R.string.tag_showauto : R.string.tag_showimg).setOnMenuItemClickListener(new ShowImageMenuListener(this));
		mMenu.add(MENU_GROUP, 0, 0, R.string.tag_txtsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		if(hasUrl)
			mMenu.add(MENU_GROUP, 0, 0, R.string.tag_openurl).setOnMenuItemClickListener(new OpenUrlMenuListener(this));
		mMenu.add(MENU_GROUP, 0, 0, R.string.close).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/** A refused load: the server's message with its actions, Retry when it allows, and Close. */
	public void GetActionDialog(Context context, LoadResult result)
	{
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		for(Object item : result.items)
			labels.add(((ActionItem) item).title);
		// Labels are the server items' titles in order, then one extra entry only when canLoadMore
		// is false, then a final entry; the listener gets the same array to map a click position
		// back.
		if(!result.canLoadMore)
			labels.add(context.getString(2131165223));
		labels.add(context.getString(2131165225));
		CharSequence[] array = labels.toArray(new CharSequence[0]);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(result.message).setItems(array, new ContentActionDialogListener(this, result, context, array));
		// Built here but shown by a runnable posted to mHandler.
		mHandler.post(new ContentDialogShowRunnable(this, builder));
	}
}
