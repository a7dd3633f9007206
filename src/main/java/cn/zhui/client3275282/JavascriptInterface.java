package cn.zhui.client3275282;

import unnamed.DialogUtil;

/** The browser's bridge "zhuievent": lets a page open app links and close the browser. */
public class JavascriptInterface
{
	private HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity)
	{
		this.activity = activity;
	}

	@android.webkit.JavascriptInterface
	public void openUrl(final String url)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				DialogUtil.handleUrl(activity, url);
			}
		});
	}

	@android.webkit.JavascriptInterface
	public void close()
	{
		activity.finish();
	}
}
