/*
 * Starts loading the next page of a CListFullView when its list is scrolled to the end.
 */
package unnamed;

import cn.zhui.client3275282.view.CListFullView;

public final class FullViewScrollListener implements OnScrollLoadListener {
	private cn.zhui.client3275282.view.CListFullView view;

	public FullViewScrollListener(cn.zhui.client3275282.view.CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Passes only when the rows overflow the screen, the last row is visible, and this
		// first-visible index has not been handled already. For example, 20 rows with 8 visible
		// trigger at firstVisibleItem 12, and repeated callbacks at 12 are then ignored.
		if ((visibleItemCount < totalItemCount)
				&& (firstVisibleItem + visibleItemCount == totalItemCount)
				&& (firstVisibleItem != CListFullView
						.getLastRequestedIndex(this.view))) {
			CListFullView.setLastRequestedIndex(this.view, firstVisibleItem);
			// The index is recorded even when no load follows. A load starts only if pages remain
			// and none is running. It makes the loading view VISIBLE (0) and runs the load
			// runnable on a new thread.
			if ((CListFullView.getPage(this.view) < CListFullView
					.getPageCount(this.view))
					&& (!CListFullView.isLoading(this.view))) {
				CListFullView.setReset(this.view, false);
				CListFullView.setLoading(this.view, true);
				CListFullView.prepareLoad(this.view);
				CListFullView.getLoadingView(this.view).setVisibility(0);
				new Thread(CListFullView.getLoadRunnable(this.view)).start();
			}
		}

	}
}
