/*
 * Chrome client that forwards the WebView's page-load progress to the image viewer activity's
 * window progress.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3275282.ImageViewerActivity;

public final class ProgressChromeClient extends WebChromeClient {

    private ImageViewerActivity activity;

    public ProgressChromeClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // The WebView reports 0 to 100 and window progress runs 0 to 10000, so 45 becomes 4500.
        this.activity.setProgress(newProgress * 100);
    }
}
