/*
 * Click handler that moves the content view forward in its history by calling its forward method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.ContentShowView;

public final  class ForwardButtonListener implements View.OnClickListener {
	private ContentShowView view;
	public ForwardButtonListener(ContentShowView v) {
	       this.view=v;
	}
	public final void onClick(View paramView) {
		view.forward();
	 	    }
}
