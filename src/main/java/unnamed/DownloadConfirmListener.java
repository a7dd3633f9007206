package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3275282.MyApplication;

/** Hands the confirmed download to the app that fetches its url. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener
{
	private String url;

	DownloadConfirmListener(android.webkit.DownloadListener owner, String url)
	{
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
