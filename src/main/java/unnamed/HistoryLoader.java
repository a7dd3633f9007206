package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

public class HistoryLoader {
	public final WeShopMessageHistroyListView listView;
	
	public HistoryLoader(WeShopMessageHistroyListView listView)
	{
		this.listView = listView;
	}
	
	/**
	 * Each call starts its own thread running a SendMessageTask.
	 */
	public void load()
	{
		final SendMessageTask task = new SendMessageTask(this);
		final Thread thread = new Thread(task);
		thread.start();
	}
}
