/*
 * Toggles the menu bar it was built with each time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
	private BaseMenuBar bar;

	public MenuBarClickListener(BaseMenuBar bar) {
		this.bar = bar;
	}

	public final void onClick(View v) {
		bar.toggle();

	}
}
