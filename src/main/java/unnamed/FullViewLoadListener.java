/*
 * Reload callback that asks the CListFullView it was built with to reload its list through the
 * static reloadList helper.
 */
package unnamed;

import cn.zhui.client3275282.view.CListFullView;

public final class FullViewLoadListener implements ReloadCallback {
	private cn.zhui.client3275282.view.CListFullView view;

	public FullViewLoadListener(
			cn.zhui.client3275282.view.CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		CListFullView.reloadList(this.view);

	}

}
