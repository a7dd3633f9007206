/*
 * Asks the user to confirm each download the WebView starts, in a dialog with an icon, a title, a
 * message and OK and Cancel buttons. Only the download URL goes on, to DownloadConfirmListener,
 * and a cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopAroundDetailView;

public final class AppDownloadListener
  implements DownloadListener
{
  public AppDownloadListener(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    // The dialog is built on MyApplication.currentActivity rather than on a context taken from the
    // WebView, so that activity must be set and still showing when a download starts.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(R.string.tag_download)
        .setPositiveButton(R.string.tag_ok, new DownloadConfirmListener(this, url))
        .setNegativeButton(R.string.tag_Cancel, new DownloadCancelListener(this)).show();
  }
}
