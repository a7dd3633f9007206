package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download of the browser's page to the app that fetches its url. */
final class WebViewDownloadListener implements DownloadListener
{
	private HtmlModeInitializer initializer;

	WebViewDownloadListener(HtmlModeInitializer initializer)
	{
		this.initializer = initializer;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
	{
		initializer.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
