/*
 * Click handler that asks the content view to refresh itself via its refresh method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.ContentShowView;

public final  class RefreshButtonListener implements View.OnClickListener {
	private ContentShowView view;
	public RefreshButtonListener(ContentShowView v) {
		this.view=v;
	}
	public final void onClick(View paramView) {
		view.refresh();
	}
}
