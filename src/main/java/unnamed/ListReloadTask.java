package unnamed;

import cn.zhui.client3275282.view.CListView;

/** Loads the plain list again from its first page, after a page it opened has returned. */
final class ListReloadTask implements Runnable
{
	private ListActivityResultListener owner;

	ListReloadTask(ListActivityResultListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		CListView.reload(owner.listView, CListView.getActivity(owner.listView));
	}
}
