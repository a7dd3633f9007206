/*
 * Sets up the HTML-mode screen when run: it resets the title, takes the URL from the activity's
 * page, stores the toolbar views in the activity, wires their listeners, configures the WebView
 * and loads the URL. All state lives in the activity reached through the owner. The static
 * HtmlModeActivity setters run before any getter call in this method, and the JavaScript
 * interface, client and image blocking are all in place before loadUrl starts the page.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3275282.HtmlModeActivity;
import cn.zhui.client3275282.JavascriptInterface;
import cn.zhui.client3275282.R;

final class HtmlModeInitializer
  implements Runnable
{
  final HtmlModeHost owner;

  HtmlModeInitializer(HtmlModeHost paramHtmlModeHost)
  {
    this.owner = paramHtmlModeHost;
  }

  public final void run()
  {
    this.owner.activity.title = "";
    this.owner.activity.url = this.owner.activity.page.url;
    HtmlModeActivity.setToolbarLayout(this.owner.activity, (LinearLayout)this.owner.activity.findViewById(R.id.html_mode_toolbar));
    HtmlModeActivity.setBackView(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_mode_back));
    HtmlModeActivity.setForwardView(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_mode_forward));
    HtmlModeActivity.setCloseView(this.owner.activity, (ImageView)this.owner.activity.findViewById(2131361999));
    HtmlModeActivity.setRefreshView(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_mode_refresh));
    HtmlModeActivity.setMenuView(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_mode_menu));
    HtmlModeActivity.setExitView(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_mode_exit));
    // The progress view starts hidden; 8 is View.GONE.
    HtmlModeActivity.getProgressView(this.owner.activity).setVisibility(8);
    // With a toolbar, exit, back, forward and close get click handlers, and close and refresh get
    // touch handlers; the menu view gets none here.
    if (this.owner.activity.page.showToolbar)
    {
      HtmlModeActivity.getExitView(this.owner.activity).setOnClickListener(new ExitButtonClickListener(this));
      HtmlModeActivity.getBackView(this.owner.activity).setOnClickListener(new BackClickListener(this));
      HtmlModeActivity.getForwardView(this.owner.activity).setOnClickListener(new ForwardClickListener(this));
      HtmlModeActivity.getCloseView(this.owner.activity).setOnClickListener(new CloseClickListener(this));
      HtmlModeActivity.getCloseView(this.owner.activity).setOnTouchListener(new CloseTouchListener(this));
      HtmlModeActivity.getRefreshView(this.owner.activity).setOnTouchListener(new RefreshTouchListener(this));
    }
    else
    {
      // Without a toolbar, close, refresh and menu are removed from the layout, while back,
      // forward and exit keep their current state.
      HtmlModeActivity.getCloseView(this.owner.activity).setVisibility(8);
      HtmlModeActivity.getRefreshView(this.owner.activity).setVisibility(8);
      HtmlModeActivity.getMenuView(this.owner.activity).setVisibility(8);
    }
    this.owner.activity.webView = ((WebView)this.owner.activity.findViewById(R.id.html_mode_web));
    // JavaScript must be on for the page scripts and for the interface added below.
    this.owner.activity.webView.getSettings().setJavaScriptEnabled(true);
    this.owner.activity.webView.getSettings().setSaveFormData(false);
    this.owner.activity.webView.getSettings().setSavePassword(false);
    this.owner.activity.webView.getSettings().setSupportZoom(false);
    // Style 0 is SCROLLBARS_INSIDE_OVERLAY; the 130 passed to requestFocus is FOCUS_DOWN.
    this.owner.activity.webView.setScrollBarStyle(0);
    this.owner.activity.webView.requestFocus(130);
    // Database and DOM storage let pages keep web storage data.
    this.owner.activity.webView.getSettings().setDatabaseEnabled(true);
    this.owner.activity.webView.getSettings().setDomStorageEnabled(true);
    this.owner.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
    this.owner.activity.webView.setOnTouchListener(new WebViewTouchListener(this));
    // The collapsed bar toggles the controls by touch and the top bar can be dragged; both
    // listeners are set whether or not the toolbar is shown.
    HtmlModeActivity.getCollapsedBar(this.owner.activity).setOnTouchListener(new ToggleControlsTouchListener(this));
    HtmlModeActivity.getTopBar(this.owner.activity).setOnTouchListener(new ToolbarDragListener(this));
    this.owner.activity.webView.setDownloadListener(new WebViewDownloadListener(this));
    this.owner.activity.webView.getSettings().setSupportMultipleWindows(false);
    this.owner.activity.webView.getSettings().setUseWideViewPort(true);
    this.owner.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    this.owner.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    // The interface is added before loadUrl so the first page's scripts can already call it under
    // the name given here.
    this.owner.activity.webView.addJavascriptInterface(new JavascriptInterface(this.owner.activity), "zhuievent");
    this.owner.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
    // Network images are blocked before loading, so the page first loads without fetching remote
    // images.
    this.owner.activity.webView.getSettings().setBlockNetworkImage(true);
    this.owner.activity.webView.loadUrl(this.owner.activity.url);
    // Logs the loaded URL under the HtmlDebug tag through DialogUtil.
    DialogUtil.logDebug("HtmlDebug", this.owner.activity.url);
  }
}
