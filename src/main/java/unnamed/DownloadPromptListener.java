/*
 * A download listener that asks before downloading. Each download start shows a confirm dialog,
 * with DownloadConfirmListener receiving the URL and DownloadCancelListener handling cancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.InnerWebView;

public final class DownloadPromptListener implements DownloadListener {
	  public DownloadPromptListener(InnerWebView innerWebView) {
		
	}

	@Override
	public void onDownloadStart(final String url, String userAgent,
	      String contentDisposition, String mimetype, long contentLength) {
	    // Built on MyApplication.currentActivity, so a current activity is needed at that moment;
	    // only the URL is passed on.
	    new AlertDialog.Builder(MyApplication.currentActivity)
	        .setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi)
	        .setMessage(R.string.tag_download)
	        .setPositiveButton(R.string.tag_ok,
	            new DownloadConfirmListener(this,url))
	        .setNegativeButton(R.string.tag_Cancel,
	            new DownloadCancelListener(this))
	        .show();
	  }
	}
