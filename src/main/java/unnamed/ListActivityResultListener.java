/*
 * When a page opened with request code 60234 returns and this list's action is a list type, it
 * empties the list adapter and shows the empty list. It then reloads the list on a new thread
 * through ListReloadTask; resultCode is not checked.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.view.CListView;

public final class ListActivityResultListener implements ActivityResultListener
{
	private ActionItem action;
	final CListView listView;
	
	public ListActivityResultListener(CListView obj,ActionItem actionitem)
	{
		action=actionitem;
		listView=obj;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,Intent intent) {
		// 子页面返回后清空列表并重新加载
		if (requestCode == 60234 && action.actionType == ActionDispatcher.TYPE_LIST) {
			CListView.getListAdapter(listView).items.clear();
			
			CListView.getListAdapter(listView).notifyDataSetChanged();
			new Thread(new ListReloadTask(this)).start();
		}
	}
}
