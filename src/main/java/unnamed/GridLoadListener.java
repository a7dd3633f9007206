/*
 * Reload callback that calls CListGridImgTxtView.reload on the grid view it was created for.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGridImgTxtView;

public final class GridLoadListener implements ReloadCallback {
	private cn.zhui.client3275282.view.CListGridImgTxtView view;

	public GridLoadListener(
			cn.zhui.client3275282.view.CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		CListGridImgTxtView.reload(this.view);

	}

}
