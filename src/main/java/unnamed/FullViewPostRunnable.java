/*
 * Runs from the view's handler after a page load reports failure. It passes the stored status to
 * the view's showResult. It then replaces the list's adapter with a one-row SimpleListAdapter
 * whose single map holds the message under the key "text", bound to list_text.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class FullViewPostRunnable implements Runnable {
	private unnamed.FullViewLoadRunnable owner;
	private LoadResult result;
	private String text;

	FullViewPostRunnable(unnamed.FullViewLoadRunnable loadRunnable, LoadResult result,
			String text) {
		this.owner = loadRunnable;
		this.result = result;
		this.text = text;
	}

	public final void run() {
		this.owner.view.showResult(this.result);
		ArrayList list = new ArrayList();
		HashMap map = new HashMap();
		map.put("text", this.text);
		list.add(map);
		SimpleListAdapter adapter = new SimpleListAdapter(
				CListFullView.getContext(this.owner.view), list, R.layout.list_text_item,
				new String[] { "text" }, new int[] { R.id.list_text });
		CListFullView.getListView(this.owner.view).setAdapter(
				adapter);
	}
}
