/*
 * Reload callback that calls CListFullView.reloadList on its view, the same call that
 * FullViewLoadListener makes.
 */
package unnamed;

import cn.zhui.client3275282.view.CListFullView;

public final class FullViewRetryListener implements ReloadCallback {
	private cn.zhui.client3275282.view.CListFullView view;

	public FullViewRetryListener(	cn.zhui.client3275282.view.CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		 CListFullView.reloadList(this.view);

	}

}
