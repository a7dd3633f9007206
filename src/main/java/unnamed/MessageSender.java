/*
 * Runs a SendMessageTask built from this sender on a new thread each time send is called.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

public class MessageSender {
	public final WeShopMessageHistroyListView listView;
	
	public MessageSender(WeShopMessageHistroyListView listView)
	{
		this.listView = listView;
	}
	
	public void send()
	{
		final SendMessageTask task = new SendMessageTask(this);
		final Thread thread = new Thread(task);
		thread.start();
	}
}
