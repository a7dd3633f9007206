package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.R;

/** Tells that a page of the content view failed to load, with the web view's reason. */
final class ReceivedErrorRunnable implements Runnable
{
	private PageWebViewClient client;
	private String description;

	ReceivedErrorRunnable(PageWebViewClient client, String description)
	{
		this.client = client;
		this.description = description;
	}

	@Override
	public final void run()
	{
		Toast.makeText(client.webView.context, client.webView.context.getString(R.string.toast_loaderror) + ": " + description, Toast.LENGTH_LONG).show();
	}
}
