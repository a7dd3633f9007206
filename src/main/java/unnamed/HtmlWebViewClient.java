package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3275282.HtmlModeActivity;

/**
 * The browser's pages: the progress shows while one loads, its images load once it has finished,
 * and app links open in the app.
 */
final class HtmlWebViewClient extends WebViewClient
{
	private HtmlModeInitializer initializer;

	HtmlWebViewClient(HtmlModeInitializer initializer)
	{
		this.initializer = initializer;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		HtmlModeActivity.getProgressView(initializer.owner.activity).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		view.getSettings().setBlockNetworkImage(false);
		HtmlModeActivity.getProgressView(initializer.owner.activity).setVisibility(View.GONE);
		HtmlModeActivity.onPageFinished(initializer.owner.activity);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return !DialogUtil.handleUrl(initializer.owner.activity, url).loadInWebView;
	}
}
