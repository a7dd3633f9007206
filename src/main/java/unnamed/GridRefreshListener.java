/*
 * Refresh callback for a CListGridImgTxtView. The view's activity must be available when refresh
 * runs, because bindPageState is called on it directly.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGridImgTxtView;

public final class GridRefreshListener implements RefreshCallback {
	private cn.zhui.client3275282.view.CListGridImgTxtView view;

	public GridRefreshListener(
			cn.zhui.client3275282.view.CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void refresh() {
		// Rebinds the view's result to the activity without reloading.
		CListGridImgTxtView.getActivity(this.view).bindPageState(CListGridImgTxtView.getResult(this.view));

	}

}
