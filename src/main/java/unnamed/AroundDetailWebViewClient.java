/*
 * Handles the shop detail WebView's events. A load error posts a WebErrorToastTask to the detail
 * view's handler, an SSL error cancels the load, a finished page lets network images load and
 * syncs cookies, and each link goes through DialogUtil.handleUrl to choose between loading in the
 * WebView and dispatching an action.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3275282.view.WeShopAroundDetailView;

public final class AroundDetailWebViewClient extends WebViewClient
{
  final WeShopAroundDetailView detailView;

  public AroundDetailWebViewClient(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
    this.detailView = paramWeShopAroundDetailView;
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int errorCode, String description, String failingUrl)
  {
    // The toast is shown from the detail view's handler rather than from this callback.
    WeShopAroundDetailView.getHandler(this.detailView).post(new WebErrorToastTask(this, description));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Cancelling stops the load of any page with an SSL error; the user is given no way to go on.
    paramSslErrorHandler.cancel();
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // Lifts any block on network images, so a page's images load after its text is done.
    paramWebView.getSettings().setBlockNetworkImage(false);
    // Writes the WebView's cookies to storage once each page finishes.
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(paramWebView, paramString);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // True tells the WebView not to load the URL itself; only the loadInWebView branch clears it.
    boolean bool = true;
    UrlResult localUrlResult = DialogUtil.handleUrl(WeShopAroundDetailView.getActivity(this.detailView), paramString);
    if (paramString.startsWith("http://redirect.simba.taobao.com"))
    {
      // Open the link in the Taobao app when it is installed
      Uri localUri = Uri.parse(paramString);
      Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
      // Of the apps that can view the URL, only the package named below is targeted, and the first
      // match is started.
      for (ResolveInfo localResolveInfo : WeShopAroundDetailView.getActivity(this.detailView).getPackageManager().queryIntentActivities(localIntent, 0))
      {
        if (localResolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          localIntent.setPackage(localResolveInfo.activityInfo.packageName);
          WeShopAroundDetailView.getActivity(this.detailView).startActivity(localIntent);
          break;
        }
      }
      // Returns false even when the app was opened, so the WebView also loads the redirect itself.
      return false;
    }
    if (localUrlResult.loadInWebView)
    {
      super.shouldOverrideUrlLoading(paramWebView, paramString);
      bool = false;
    }
    else if (localUrlResult.type == UrlActionType.ACTIONGROUP)
    {
      // The value must be a number: "12" gives "actionitems:12", which goes back through
      // handleUrl. A non-number throws NumberFormatException out of this callback.
      int i = Integer.parseInt(localUrlResult.value);
      DialogUtil.handleUrl(WeShopAroundDetailView.getActivity(this.detailView), "actionitems:" + i);
    }
    return bool;
  }
}
