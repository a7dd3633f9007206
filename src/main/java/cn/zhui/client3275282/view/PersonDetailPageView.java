/*
 * Shows one person's page: the title goes in the activity header and the stored HtmlPage's HTML
 * goes into a web view, loaded against the server's base URL. init builds the web view, registers
 * refresh and reload callbacks and calls showPerson with the first page. reloadPerson shows the
 * loading dialog and runs PersonDetailLoader on a new thread. showRefusal builds the dialog for a
 * refused load: item actions, a retry entry when canLoadMore is false, and a final entry.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.HtmlPage;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailReloadCallback;
import unnamed.UrlHelper;

/** A person's page: the title in the header and the page's HTML below. */
public class PersonDetailPageView extends RelativeLayout
{
	private BaseActivity activity;
	private ActionItem params;
	/**
	 * The page being shown; showPerson reads its html and setPageData replaces it.
	 */
	private HtmlPage state;
	private WebView webView;
	private Dialog loadingDialog;
	private Handler handler = new Handler();
	private Runnable loader = new PersonDetailLoader(this);
	/**
	 * Changed only through setLoading.
	 */
	private boolean loading;

	public PersonDetailPageView(Context context)
	{
		super(context);
	}

	/** Shows the person's page, already loaded. */
	public void init(BaseActivity activity, ActionItem action, HtmlPage page)
	{
		this.activity = activity;
		this.params = action;
		this.state = page;
		loadingDialog = LoadingDialog.create(activity);
		webView = new WebView(activity);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addRefreshCallback(new PersonDetailRefreshCallback(this));
		activity.addReloadCallback(new PersonDetailReloadCallback(this));
		// Shows the first page with its own title.
		showPerson(this, activity, page.title);
	}

	/** A refused load: the server's message with its actions, Retry when it allows, and Close. */
	public void showResult(final BaseActivity activity, final LoadResult result)
	{
		// Uses this view's loader, so Retry runs the same load as reloadPerson.
		showRefusal(activity, result, loader);
	}

	static void showRefusal(final BaseActivity activity, final LoadResult result, final Runnable loader)
	{
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		for(Object item : result.items)
			labels.add(((ActionItem) item).title);
		if(!result.canLoadMore)
			labels.add(activity.getString(2131165223));
		labels.add(activity.getString(2131165225));
		// The labels' order must match the positions tested in onClick below.
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(labels.toArray(new CharSequence[0]), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// With 2 items and canLoadMore false, positions 0 and 1 open their actions, 2 runs
				// the loader on a new thread, and 3 only dismisses; with canLoadMore true,
				// position 2 is the last entry and only dismisses.
				if(which < result.items.size())
					ActionDispatcher.dispatch(activity, (ActionItem) result.items.get(which), null);
				else if(which == result.items.size() && !result.canLoadMore)
					new Thread(loader).start();
			}
		}).show();
	}

	public static BaseActivity getActivity(PersonDetailPageView v)
	{
		return v.activity;
	}

	public static Handler getHandler(PersonDetailPageView v)
	{
		return v.handler;
	}

	public static Runnable getLoader(PersonDetailPageView v)
	{
		return v.loader;
	}

	public static Dialog getLoadingDialog(PersonDetailPageView v)
	{
		return v.loadingDialog;
	}

	public static ActionItem getParams(PersonDetailPageView v)
	{
		return v.params;
	}

	public static HtmlPage getPageData(PersonDetailPageView v)
	{
		return v.state;
	}

	public static void setPageData(PersonDetailPageView v, HtmlPage page)
	{
		v.state = page;
	}

	public static boolean isLoading(PersonDetailPageView v)
	{
		return v.loading;
	}

	public static void setLoading(PersonDetailPageView v, boolean loading)
	{
		v.loading = loading;
	}

	/** The person's title and page, on the view's thread. */
	public static void showPerson(final PersonDetailPageView v, final BaseActivity activity, final String title)
	{
		// The HTML is read now, so a later setPageData does not change what this post loads.
		final String html = v.state.html;
		v.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				activity.setHeader(title, null);
				// The server base URL lets relative links and resources in the HTML resolve
				// against the server.
				v.webView.loadDataWithBaseURL(UrlHelper.getServerUrl(activity, ""), html, "text/html", "utf-8", "");
			}
		});
	}

	/** Loads the person's page again. */
	public static void reloadPerson(PersonDetailPageView v, BaseActivity activity)
	{
		v.loadingDialog.show();
		// The loading dialog is shown on the caller's thread before the worker starts.
		new Thread(v.loader).start();
	}
}
