/*
 * Fills the view with a WebView that renders a page's HTML, after handing the page to the activity
 * to show its information.
 */
package cn.zhui.client3275282.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.BaseActivity;
import unnamed.ActionItem;
import unnamed.HtmlPage;
import unnamed.UrlHelper;

/** An item's detail page as the content loader gives it: its title and HTML. */
public class CommodityDetailPageView extends RelativeLayout
{
	public CommodityDetailPageView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ActionItem action, HtmlPage page)
	{
		WebView webView = new WebView(activity);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.showContentInfo(page);
		// Relative links and images in the HTML resolve against the server's base URL, and the
		// data is read as UTF-8 HTML.
		webView.loadDataWithBaseURL(UrlHelper.getServerUrl(activity, ""), page.html, "text/html", "utf-8", "");
	}
}
