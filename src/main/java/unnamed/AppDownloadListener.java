package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.view.WeShopAroundDetailView;

/**
 * Asks for confirmation before every download. Only the URL reaches the confirm listener; MIME
 * type and length are ignored.
 */
public final class AppDownloadListener
  implements DownloadListener
{
  public AppDownloadListener(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
  }

  @Override
  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    new AlertDialog.Builder(MyApplication.a).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373)
        .setPositiveButton(2131165221, new DownloadConfirmListener(this, paramString1))
        .setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
