package unnamed;

import cn.zhui.client3275282.view.CListGridImgTxtView;

public final class GridRefreshListener implements RefreshCallback {
	private cn.zhui.client3275282.view.CListGridImgTxtView view;

	public GridRefreshListener(
			cn.zhui.client3275282.view.CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		// Refresh hands the view's refresh parameter to the grid adapter instead of reloading the
		// view.
		CListGridImgTxtView.getGridAdapter(this.view).refresh(CListGridImgTxtView.getRefreshParam(this.view));

	}

}
