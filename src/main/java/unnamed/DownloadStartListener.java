/*
 * WebView download hook that asks the user to confirm before downloading: OK hands the download
 * URL to DownloadOkClickListener, and Cancel goes to DownloadCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.main;

public final class DownloadStartListener
implements DownloadListener
{
  final main activity;

  public DownloadStartListener(main paramActivity)
  {
    this.activity = paramActivity;
  }

  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    // Only the URL is passed on; user agent, disposition, MIME type and length are ignored.
    new AlertDialog.Builder(this.activity).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(R.string.tag_download).setPositiveButton(R.string.tag_ok, new DownloadOkClickListener(this, paramString1)).setNegativeButton(R.string.tag_Cancel, new DownloadCancelClickListener(this)).show();
  }
}
