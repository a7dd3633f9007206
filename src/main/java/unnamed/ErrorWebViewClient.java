/*
 * WebView client for the image viewer that shows a long toast for each error reported through
 * onReceivedError: the localized load-error text, a colon, a space, and the description the
 * WebView supplies. Page-finished events just defer to the default WebViewClient behaviour.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3275282.ImageViewerActivity;
import cn.zhui.client3275282.R;

public final class ErrorWebViewClient extends WebViewClient {

    private ImageViewerActivity activity;

    public ErrorWebViewClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view,
                                      int errorCode,
                                      String description,
                                      String failingUrl) {
        // errorCode and failingUrl are ignored; only the description reaches the user, and several
        // failed loads show several toasts.
        Toast.makeText(
                this.activity,
                this.activity.getString(R.string.toast_loaderror) + ": " + description,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
