/*
 * Shows a loaded weibo page in a WebView that fills the view, with the page's info shown by the
 * activity. The refresh and reload callbacks, the HTML loader runnable and the refusal path all
 * work through the static accessors. Those accessors expose the page data, the loading flag, the
 * handler and the progress dialog. reload runs the loader on a new thread, and renderHtml posts
 * the display back through the handler.
 */
package cn.zhui.client3275282.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.BaseActivity;
import unnamed.ActionItem;
import unnamed.HtmlLoadingRunnable;
import unnamed.HtmlPage;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.UrlHelper;
import unnamed.WeiboDetailRefreshCallback;
import unnamed.WeiboDetailReloadCallback;

/** A weibo's page: the title in the header and the page's HTML below. */
public class WeiboDetailPageView extends RelativeLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	private HtmlPage pageData;
	private WebView webView;
	private Dialog progressDialog;
	private Handler handler = new Handler();
	/**
	 * Created with the view and holding this view; the same instance runs on each reload thread
	 * and serves as the retry in a refusal.
	 */
	private Runnable loader = new HtmlLoadingRunnable(this);
	private boolean loading;

	public WeiboDetailPageView(Context context)
	{
		super(context);
	}

	/** Shows the weibo's page, already loaded. */
	public void init(BaseActivity activity, ActionItem action, HtmlPage page)
	{
		this.activity = activity;
		this.actionItem = action;
		this.pageData = page;
		progressDialog = LoadingDialog.create(activity);
		webView = new WebView(activity);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addRefreshCallback(new WeiboDetailRefreshCallback(this));
		activity.addReloadCallback(new WeiboDetailReloadCallback(this));
		activity.showContentInfo(page);
		// The web view must exist before this call, since the posted work writes to it.
		renderHtml(this, activity, page.html);
	}

	/** A refused load: the server's message with its actions, Retry when it allows, and Close. */
	public void handleLoadResult(BaseActivity activity, LoadResult result)
	{
		// The loader is passed so that Retry runs the same load.
		PersonDetailPageView.showRefusal(activity, result, loader);
	}

	public static BaseActivity getActivity(WeiboDetailPageView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeiboDetailPageView v)
	{
		return v.handler;
	}

	public static Dialog getProgressDialog(WeiboDetailPageView v)
	{
		return v.progressDialog;
	}

	public static ActionItem getActionItem(WeiboDetailPageView v)
	{
		return v.actionItem;
	}

	public static HtmlPage getPageData(WeiboDetailPageView v)
	{
		return v.pageData;
	}

	public static void setPageData(WeiboDetailPageView v, HtmlPage page)
	{
		v.pageData = page;
	}

	public static boolean isLoading(WeiboDetailPageView v)
	{
		return v.loading;
	}

	public static void setLoading(WeiboDetailPageView v, boolean loading)
	{
		v.loading = loading;
	}

	/** The page's title and HTML, on the view's thread. */
	public static void renderHtml(final WeiboDetailPageView v, final BaseActivity activity, final String html)
	{
		// The page is read when renderHtml is called, not when the post runs, so setPageData must
		// come first for a new title to show.
		final HtmlPage page = v.pageData;
		v.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				activity.showContentInfo(page);
				// Using the server address as the base URL lets relative links in the HTML resolve
				// against the server.
				v.webView.loadDataWithBaseURL(UrlHelper.getServerUrl(activity, ""), html, "text/html", "utf-8", "");
			}
		});
	}

	/** Loads the weibo's page again. */
	public static void reload(WeiboDetailPageView v, BaseActivity activity)
	{
		// The dialog is shown on the calling thread before the load starts, so reload must be
		// called from the UI thread.
		v.progressDialog.show();
		new Thread(v.loader).start();
	}
}
