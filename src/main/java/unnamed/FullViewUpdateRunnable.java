/*
 * Merges a finished page load into a CListFullView's two accumulated lists and its list adapter.
 * It hides the loading view and then clears both lists on a reset. Otherwise, for a single-page
 * view whose list ends in a placeholder, it points the adapter at that list. Next it appends the
 * result's gallery items or, when there are none, its image items. Finally it refreshes the list
 * and clears the loading flag that the scroll listener checks.
 */
package unnamed;

import cn.zhui.client3275282.view.CListFullView;

import java.util.Iterator;

public final class FullViewUpdateRunnable implements Runnable {
	private cn.zhui.client3275282.view.CListFullView view;

	public FullViewUpdateRunnable(
			cn.zhui.client3275282.view.CListFullView view) {
		this.view = view;
	}

	public final void run() {
		Object lastItem = null;
		// 8 is View.GONE.
		CListFullView.getLoadingView(this.view).setVisibility(8);
		// A reset drops what earlier pages added, so the appended results start the lists afresh.
		if (CListFullView.isReset(this.view)) {
			CListFullView.getGalleryList(this.view).clear();
			CListFullView.getImageList(this.view).clear();
		} else {
			if (CListFullView.getGalleryList(this.view).size() > 0) {
				lastItem = CListFullView
						.getGalleryList(this.view).get(
								CListFullView.getGalleryList(this.view).size() - 1);
				if (lastItem instanceof FullViewGalleryPlaceholder)
					if (CListFullView.getPageCount(this.view) == 1) {
						ListRowAdapter adapter = (ListRowAdapter) CListFullView
								.getListView(this.view).getAdapter();
						adapter.items = CListFullView
								.getGalleryList(this.view);
						adapter.notifyDataSetChanged();
					}
			}
			if (CListFullView.getImageList(this.view).size() > 0) {
				lastItem = CListFullView
						.getImageList(this.view)
						.get(CListFullView.getImageList(this.view).size() - 1);
				if (lastItem instanceof FullViewImagePlaceholder)
					if (CListFullView.getPageCount(this.view) == 1) {
						ListRowAdapter adapter = (ListRowAdapter) CListFullView
								.getListView(this.view).getAdapter();
						adapter.items = CListFullView.getImageList(this.view);
						adapter.notifyDataSetChanged();
					}
			}
		}
		// Gallery items take precedence: image items are read only when the result has no gallery
		// items.
		if (CListFullView.getResult(this.view).galleryItems.size() > 0) {
			Iterator iterator = CListFullView.getResult(
					this.view).galleryItems.iterator();
			while (iterator.hasNext()) {
				GalleryItem item = (GalleryItem) iterator.next();
				CListFullView.getGalleryList(this.view).add(item);
			}

			// From page two on, the ListRowAdapter is reached through a HeaderViewListAdapter and
			// given the grown list. If that cast fails, the exception is swallowed and the list
			// keeps its old data.
			if (CListFullView.getPage(this.view) > 1) {
				try {
					ListRowAdapter adapter = (ListRowAdapter) ((android.widget.HeaderViewListAdapter) CListFullView
							.getListView(this.view).getAdapter()).getWrappedAdapter();
					adapter.items = CListFullView
							.getGalleryList(this.view);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				// On page one a new adapter wraps the same list object, so later appends to that
				// list reach it.
				CListFullView.getListView(this.view)
						.setAdapter(
								new ListRowAdapter(this.view, CListFullView.getContext(this.view),
										CListFullView.getImageLoader(this.view),
										CListFullView.getGalleryList(this.view)));
			}
		} else if (CListFullView.getResult(
				this.view).imageItems.size() > 0) {
			Iterator iterator = CListFullView.getResult(
					this.view).imageItems.iterator();
			while (iterator.hasNext()) {
				ImageItem item = (ImageItem) iterator.next();
				CListFullView.getImageList(this.view).add(item);
			}
			if (CListFullView.getPage(this.view) > 1) {
				try {
					ListRowAdapter a1  = (ListRowAdapter) ((android.widget.HeaderViewListAdapter) CListFullView.getListView(this.view).getAdapter()).getWrappedAdapter();
					a1.items = CListFullView.getImageList(this.view);
					a1.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListFullView.getListView(this.view).setAdapter(
						new ListRowAdapter(this.view, CListFullView.getContext(this.view),
								CListFullView.getImageLoader(this.view),
								CListFullView.getImageList(this.view)));
			}
		}
		// The loading flag is cleared last, once the adapter holds the merged rows.
		CListFullView.refreshList(view);
		CListFullView.setLoading(this.view, false);
	}
}
