/*
 * Replaces the WebView's JavaScript alert with a dialog on the app's current activity, with a
 * fixed title and one close button.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.MyWebChromeClient;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient
{    
    public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient client)
    {
        super(client);
    }
    
    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, final JsResult result) 
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity);
        builder.setTitle(R.string.tag_tishi).setMessage(message).setNegativeButton(R.string.tag_close, new JsAlertCancelListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // The alert is cancelled at once, so the page script goes on without waiting for the
        // dialog to close.
        result.cancel();
        // Returning true tells the WebView the alert is handled, so it shows no dialog of its own.
        return true;
    }
}
