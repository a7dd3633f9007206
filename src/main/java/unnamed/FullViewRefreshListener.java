/*
 * Refresh callback that forwards to CListFullView.refreshList for the view it was created with.
 */
package unnamed;

import cn.zhui.client3275282.view.CListFullView;

public final class FullViewRefreshListener implements RefreshCallback {
	private cn.zhui.client3275282.view.CListFullView view;

	public FullViewRefreshListener(
			cn.zhui.client3275282.view.CListFullView view) {
		this.view = view;
	}

	@Override
	public final void refresh() {
		CListFullView.refreshList(view);
	}

}
