/*
 * Runnable that, like MListRefreshRunnable, just calls MListView.doRefresh for its list view.
 */
package unnamed;

import cn.zhui.client3275282.view.MListView;

public final class MListReloadRunnable implements Runnable {
		
		private MListView listView;
		public MListReloadRunnable(MListView v) {
			listView=v;
		}
		public final void run() {
			MListView.doRefresh(listView);
		}
	}
