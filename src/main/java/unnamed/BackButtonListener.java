/*
 * Handles a back button click: steps back in the content view's history when it holds more than
 * one entry, otherwise finishes the activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.ContentShowView;

public final  class BackButtonListener implements View.OnClickListener {
	private ContentShowView view;
	public BackButtonListener(ContentShowView v) {
		 this.view=v;
	}
	public final void onClick(View paramView) {
	  	    if (view.historyback.size() > 1) {
	  	      view.back();
	  	    }
	  	    else{
	  	    	view.context.finish();
	  	    }
	}
}
