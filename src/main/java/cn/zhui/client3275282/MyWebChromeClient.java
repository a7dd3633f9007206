package cn.zhui.client3275282;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client whose file choosers a page's file input opens: the old openFileChooser forms,
 * and on newer systems onShowFileChooser through the one-argument form. Progress goes on to the
 * client it wraps.
 */
public class MyWebChromeClient extends WebChromeClient
{
	private WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client)
	{
		this.client = client;
	}

	public void openFileChooser(ValueCallback uploadMsg)
	{
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType)
	{
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
	{
	}

	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
	{
		openFileChooser(new ValueCallback<Uri>()
		{
			@Override
			public void onReceiveValue(Uri value)
			{
				filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
			}
		});
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		client.onProgressChanged(view, newProgress);
	}
}
