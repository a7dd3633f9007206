/*
 * Forwards a click on the menu entry to the menu bar's item listener. When no listener is set, the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.BaseMenuBar;

final class MenuItemClickListener implements View.OnClickListener {
	private unnamed.ActionListAdapter adapter;

	MenuItemClickListener(unnamed.ActionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		if (BaseMenuBar.getItemListener(adapter.bar) != null) {
			BaseMenuBar.getItemListener(adapter.bar).onItemClick();
		}

	}
}
