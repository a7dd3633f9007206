package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.view.ModulePageView;

/**
 * Asks for confirmation before a web download starts. Only the URL is passed on, and the view is
 * not kept.
 */
public final class DownloadPromptListener2 implements DownloadListener
{    
    public DownloadPromptListener2(ModulePageView view)
    {
        
    }
    
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, final long contentLength)
    {
        new AlertDialog.Builder(MyApplication.a).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadStartListener2(this, url)).setNegativeButton(2131165222, new DownloadCancelListener2(this)).show();
    }    
}
