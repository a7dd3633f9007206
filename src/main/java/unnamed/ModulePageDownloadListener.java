/*
 * Intercepts downloads started in the web view and asks the user first. Only the url is passed to
 * the confirm listener, and the other download details go unused.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener
{    
    public ModulePageDownloadListener(ModulePageView view)
    {
        
    }
    
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, final long contentLength)
    {
        // The dialog is built on MyApplication.currentActivity, because the constructor ignores
        // the page view.
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(R.string.tag_download).setPositiveButton(R.string.tag_ok, new ModulePageDownloadConfirmListener(this, url)).setNegativeButton(R.string.tag_Cancel, new ModulePageDownloadCancelListener(this)).show();
    }    
}
