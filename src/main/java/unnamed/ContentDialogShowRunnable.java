/*
 * Each run creates and shows a fresh AlertDialog from the builder supplied at construction, so
 * showing can be posted as a task.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.view.ContentShowView;

public final  class ContentDialogShowRunnable implements Runnable {
	private AlertDialog.Builder builder;
	
	public ContentDialogShowRunnable(ContentShowView v,final AlertDialog.Builder builder) {
		 this.builder =builder;
	}

	public final void run() {
	  builder.create().show();	
	}
}
