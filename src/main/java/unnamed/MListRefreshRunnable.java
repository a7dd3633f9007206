/*
 * Runnable that calls MListView.doRefresh on its list view when run.
 */
package unnamed;

import cn.zhui.client3275282.view.MListView;

public final class MListRefreshRunnable implements Runnable{
		private MListView listView;
		public MListRefreshRunnable( MListView v) {
			listView=v;
		}

		public final void run() {
			MListView.doRefresh(listView);
		}
	}
