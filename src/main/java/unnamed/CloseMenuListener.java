/*
 * Menu item handler that closes the options menu of the view's activity; returning false leaves
 * normal menu-item handling to run.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3275282.view.ContentShowView;

public final  class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;
public CloseMenuListener(ContentShowView v) {
	this.view=v;
}
	public final boolean onMenuItemClick(MenuItem paramMenuItem) {
		view.context.closeOptionsMenu();
		return false;
	}
}
