/*
 * Posted by StartupAdvertTask after the splash latch opens; opens the launching intent's "url"
 * extra, which is null when the extra is absent.
 */
package unnamed;

import cn.zhui.client3275282.PhoneGap;

final class OpenUrlFromIntentRunnable implements Runnable
{
	private StartupAdvertTask loader;

	OpenUrlFromIntentRunnable(StartupAdvertTask loader)
	{
		this.loader = loader;
	}

	@Override
	public final void run()
	{
		// 该参数包含要打开的页面url，加载该页面
		String url = loader.activity.getIntent().getStringExtra("url");
		PhoneGap.openUrl(loader.activity, url);
	}
}
