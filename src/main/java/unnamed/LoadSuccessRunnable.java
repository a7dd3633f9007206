package unnamed;

import cn.zhui.client3275282.view.ContentShowView;

/** Adds the loaded page to the article, shows its title and hands the HTML to the web view. */
final class LoadSuccessRunnable implements Runnable
{
	private ContentShowView view;

	LoadSuccessRunnable(ContentLoadRunnable loader)
	{
		this.view = loader.view;
	}

	@Override
	public final void run()
	{
		view.webcontent.append(view.contentshowInfo.html);
		view.OrgURL = view.contentshowInfo.webUrl;
		view.context.showContentInfo(view.contentshowInfo);
		view.mHandler.post(new ContentLoadDataRunnable(view));
	}
}
