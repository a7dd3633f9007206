/*
 * Shows a module page, either as server HTML in a web view or as a list of tappable item labels in
 * a vertical layout laid over it. bind creates both views, registers the activity's refresh and
 * reload callbacks, stores the loaded page and posts ModulePageContentUpdater through
 * onLoadComplete. reloadContent shows the loading dialog and runs the single loader runnable on a
 * new thread. The static accessors give those helper classes the private state; one handler serves
 * as both the UI handler and the error handler.
 */
package cn.zhui.client3275282.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageActionDialogListener;
import unnamed.ModulePageContentUpdater;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageLoader;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageWebViewClient;

/** A module page: the server's HTML in a web view, or a native page of a background with its items. */
public class ModulePageView extends RelativeLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * The page last loaded; helper classes replace it through setPageData.
	 */
	private ModulePage pageData;
	private WebView webView;
	/**
	 * Holds the native page's labels; added after the web view, so it is drawn above it.
	 */
	private LinearLayout background;
	private Dialog loadingDialog;
	/**
	 * Handed out by both getUiHandler and getErrorHandler.
	 */
	private Handler handler = new Handler();
	private Runnable loader = new ModulePageLoader(this);
	/**
	 * Set true in bind just before the first update is posted; otherwise changed only through
	 * setLoading.
	 */
	private boolean loading;

	public ModulePageView(Context context)
	{
		super(context);
	}

	/** Shows the page, already loaded. */
	public void bind(BaseActivity activity, ActionItem action, ModulePage page)
	{
		this.activity = activity;
		this.actionItem = action;
		loadingDialog = LoadingDialog.create(activity);
		// Made before the web view so cookie syncing is ready for it.
		CookieSyncManager.createInstance(activity);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		background = new LinearLayout(activity);
		background.setOrientation(LinearLayout.VERTICAL);
		background.setPadding(16, 16, 16, 16);
		addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addRefreshCallback(new ModulePageRefreshCallback(this));
		activity.addReloadCallback(new ModulePageReloadCallback(this));
		pageData = page;
		// Marked as loading before the updater is posted; the updater runs after bind returns.
		loading = true;
		onLoadComplete(this);
	}

	/** The items of a native page, each opening its action. */
	public void render(ModulePage page, Activity activity)
	{
		// Removes earlier labels so showing a page again does not add them twice; an empty item
		// list leaves the area empty.
		background.removeAllViews();
		for(Object item : page.items)
		{
			// Final so each label's listener keeps its own action.
			final ActionItem action = (ActionItem) item;
			TextView label = new TextView(activity);
			label.setText(action.title);
			label.setTextSize(18);
			label.setPadding(8, 16, 8, 16);
			label.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opens the item's action with the clicked label's context.
					ActionDispatcher.dispatch(v.getContext(), action, null);
				}
			});
			background.addView(label);
		}
	}

	/** A refused load: the server's message with its actions, Retry when it allows, and Close. */
	public void showResult(BaseActivity activity, LoadResult result)
	{
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		for(Object item : result.items)
			labels.add(((ActionItem) item).title);
		// Labels follow the item titles in order, then one entry only when canLoadMore is false,
		// then a final one; the listener maps click positions through the same array.
		if(!result.canLoadMore)
			labels.add(activity.getString(2131165223));
		labels.add(activity.getString(2131165225));
		CharSequence[] array = labels.toArray(new CharSequence[0]);
		// Shown straight away, so this must run on the UI thread.
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(array, new ModulePageActionDialogListener(this, result, activity, array)).show();
	}

	public static BaseActivity getActivity(ModulePageView v)
	{
		return v.activity;
	}

	public static ModulePage getPageData(ModulePageView v)
	{
		return v.pageData;
	}

	public static void setPageData(ModulePageView v, ModulePage page)
	{
		v.pageData = page;
	}

	public static View getBackgroundView(ModulePageView v)
	{
		return v.background;
	}

	public static WebView getWebView(ModulePageView v)
	{
		return v.webView;
	}

	public static Dialog getLoadingDialog(ModulePageView v)
	{
		return v.loadingDialog;
	}

	public static Handler getUiHandler(ModulePageView v)
	{
		return v.handler;
	}

	/**
	 * Returns the same handler as getUiHandler.
	 */
	public static Handler getErrorHandler(ModulePageView v)
	{
		return v.handler;
	}

	public static Runnable getLoader(ModulePageView v)
	{
		return v.loader;
	}

	/**
	 * Read through actionItem, so it fails with a NullPointerException until bind has run.
	 */
	public static String getUrl(ModulePageView v)
	{
		return v.actionItem.url;
	}

	public static String getParams(ModulePageView v)
	{
		return v.actionItem.actionParam;
	}

	/**
	 * Returns the view itself.
	 */
	public static ModulePageView getRenderer(ModulePageView v)
	{
		return v;
	}

	public static boolean isLoading(ModulePageView v)
	{
		return v.loading;
	}

	public static void setLoading(ModulePageView v, boolean loading)
	{
		v.loading = loading;
	}

	/** Shows the loaded page on the view's thread. */
	public static void onLoadComplete(ModulePageView v)
	{
		// Posted so the page is drawn on the handler's thread, after the caller returns.
		v.handler.post(new ModulePageContentUpdater(v));
	}

	/** The page's title in the header. */
	public static void refreshContent(ModulePageView v)
	{
		v.activity.setHeader(v.actionItem.title, null);
	}

	/** Loads the page again from the server. */
	public static void reloadContent(ModulePageView v)
	{
		// The dialog is shown on the caller's thread before the worker starts.
		v.loadingDialog.show();
		new Thread(v.loader).start();
	}
}
