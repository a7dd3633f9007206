/*
 * Web view client for module pages. It logs page start and finish and cancels any load that hits
 * an SSL error. On finish it turns image loading on, shows the web view, clears the page's loading
 * flag and syncs cookies. Links with mailto, geo or tel go to other apps, and all others pass
 * through DialogUtil.handleUrl, whose result decides whether the web view loads them itself.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3275282.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient
{
    private ModulePageView view;
    
    public ModulePageWebViewClient(ModulePageView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon)
    {
        DialogUtil.logDebug("ZhuiDebug",  "onPageStarted:" + url);
    }
    
    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
    {
        // Every SSL error cancels the load, so a page with a certificate problem does not show.
        handler.cancel();
    }
    
    @Override
    public final void onPageFinished(WebView webView, String url)
    {
        DialogUtil.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(webView, url);
        // Both image settings are switched on here, so images show once the page has finished
        // loading.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setVisibility(0);
        ModulePageView.setLoading(view, false);
        // Writes the cookies the page set to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        // True means the web view does not load the url itself. Only the loadInWebView case
        // changes it, and other result types need nothing more here.
        boolean override = true;
        // Mail, map and phone schemes bypass handleUrl entirely.
        if (!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("tel:"))
        {
            UrlResult result = DialogUtil.handleUrl(ModulePageView.getActivity(view), url);
            if (result.loadInWebView)
            {
                // let the web view load the page itself
                super.shouldOverrideUrlLoading(webView, url);
                override = false;
            }
            else if (result.type == UrlActionType.ACTIONGROUP)
            {
                // The value must hold a number. For example, "12" gives the url "actionitems:12",
                // while a non-numeric value throws NumberFormatException out of this callback.
                int groupId = Integer.parseInt(result.value);
                DialogUtil.handleUrl(ModulePageView.getActivity(view), "actionitems:" + groupId);
            }
        }
        else
        {
            // mail, map and phone links are handed to other apps
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            ModulePageView.getActivity(view).startActivity(intent);
        }
        
        return override;
    }
}
