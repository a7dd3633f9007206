/*
 * Loads the next page of a CListGridImgTxtView when the grid is scrolled to its last item. A
 * progress dialog is shown while the load task runs on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3275282.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
	private cn.zhui.client3275282.view.CListGridImgTxtView view;

	public GridScrollListener(
			cn.zhui.client3275282.view.CListGridImgTxtView view) {
		this.view = view;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Every condition must hold before the index is recorded. The grid must overflow the
		// screen, the last item must be visible, and the first-visible index must be new. Pages
		// must also remain and no load may be running.
		if ((visibleItemCount < totalItemCount)
				&& (firstVisibleItem + visibleItemCount == totalItemCount)
				&& (firstVisibleItem != CListGridImgTxtView
						.getLastRequestedIndex(this.view))
				&& (CListGridImgTxtView.getPage(this.view) < CListGridImgTxtView
						.getPageCount(this.view))
				&& (!CListGridImgTxtView.isLoading(this.view))) {
			CListGridImgTxtView
					.setLastRequestedIndex(this.view, firstVisibleItem);
			CListGridImgTxtView.setReset(this.view, false);
			CListGridImgTxtView.setLoading(this.view, true);
			CListGridImgTxtView.prepareLoad(this.view);
			CListGridImgTxtView.getProgressDialog(this.view).show();
			new Thread(CListGridImgTxtView.getLoadTask(this.view)).start();
		}

	}

	/**
	 * Scroll state changes are ignored, because loading depends only on positions.
	 */
	public final void onScrollStateChanged(AbsListView listView, int scrollState) {
	}
}
