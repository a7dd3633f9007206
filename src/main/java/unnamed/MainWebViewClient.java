/*
 * WebView client for the main page: when a page finishes, it turns network images back on, swaps
 * the loading and blank views for the web view and footer, clears the loading flag and syncs
 * cookies. Clicked URLs are first decoded by DialogUtil.handleUrl. ACTION results open one home
 * action by index, ACTIONGROUP results open menu groups by id, and other results are loaded by the
 * WebView only when the result's loadInWebView flag is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.main;

public final class MainWebViewClient
  extends WebViewClient
{
  public MainWebViewClient(main paramActivity)
  {
    this.activity = paramActivity;
  }

  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    DialogUtil.logDebug("ZhuiDebug", "onPageFinished");
    super.onPageFinished(paramWebView, paramString);
    // Network images are unblocked only once the page has finished.
    paramWebView.getSettings().setBlockNetworkImage(false);
    paramWebView.getSettings().setLoadsImagesAutomatically(true);
    paramWebView.setVisibility(0);
    this.activity.findViewById(R.id.main_loading).setVisibility(8);
    this.activity.findViewById(R.id.main_blank).setVisibility(8);
    this.activity.findViewById(R.id.main_webview).setVisibility(0);
    this.activity.findViewById(R.id.main_footer).setVisibility(0);
    main.setPageFinished(true);
    main.setLoading(this.activity, false);
    CookieSyncManager.getInstance().sync();
  }

  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    DialogUtil.logDebug("ZhuiDebug", "onPageStarted:" + paramString);
  }

  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // On any SSL error the request is cancelled and the page does not load.
    paramSslErrorHandler.cancel();
  }

  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Returning true tells the WebView the URL was consumed; only the loadInWebView branch returns
    // false so that the WebView loads the URL itself.
    boolean bool = false;
    DialogUtil.logDebug("ZhuiDebug", "shouldOverrideUrlLoading:" + paramString);
      UrlResult localUrlResult = DialogUtil.handleUrl(this.activity, paramString);
      if (localUrlResult.type == UrlActionType.ACTION) {
          // The value is a zero-based index into the home actions, and an out-of-range index is
          // ignored; for example, value "3" with 3 actions does nothing.
          if (main.getHomeData(this.activity).actions.size() > Integer.parseInt(localUrlResult.value)) {
              ActionItem localActionItem2 = (ActionItem)main.getHomeData(this.activity).actions.get(Integer.parseInt(localUrlResult.value));
              ActionDispatcher.dispatch(this.activity, localActionItem2, null);
          }
      } else if (localUrlResult.type == UrlActionType.ACTIONGROUP) {
          int i = Integer.parseInt(localUrlResult.value);
          boolean bHandled = false;
          // Open every group whose id matches
          for (int j = 0; j < main.getHomeData(this.activity).menuGroups.size(); j++) {
              if (((MenuGroup)main.getHomeData(this.activity).menuGroups.get(j)).id == i) {
                  // A group with several items opens its first item with the whole group wrapped
                  // as InnerItem context, and a single-item group opens that item alone. An empty
                  // group dispatches nothing but still counts as handled.
                  if (((MenuGroup)main.getHomeData(this.activity).menuGroups.get(j)).items.size() > 1) {
                      InnerItem innerItem = new InnerItem(true, (MenuGroup)main.getHomeData(this.activity).menuGroups.get(j), null);
                      ActionDispatcher.dispatch(this.activity, (ActionItem)((MenuGroup)main.getHomeData(this.activity).menuGroups.get(j)).items.get(0), innerItem);
                  } else if (((MenuGroup)main.getHomeData(this.activity).menuGroups.get(j)).items.size() == 1) {
                      ActionDispatcher.dispatch(this.activity, (ActionItem)((MenuGroup)main.getHomeData(this.activity).menuGroups.get(j)).items.get(0), null);
                  }
                  bHandled = true;
              }
          }
          // If no group id matches, the URL "actionitems:<id>" is handled instead, for example
          // "actionitems:7" for id 7; its result is discarded.
          if (!bHandled) {
              DialogUtil.handleUrl(this.activity, "actionitems:" + i);
          }
      } else if (localUrlResult.loadInWebView) {
          super.shouldOverrideUrlLoading(paramWebView, paramString);
          return bool;
      }
    return true;
  }

  private main activity;
}
