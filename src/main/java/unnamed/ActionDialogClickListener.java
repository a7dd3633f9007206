/*
 * Handles a choice in a list dialog built from a load result. Rows inside the result's items
 * dispatch that item. The row just after the items starts a background load behind a progress
 * dialog. The last label finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
	private ActionView actionView;
	private LoadResult data;
	private CharSequence[] labels;

	public ActionDialogClickListener(ActionView view, LoadResult result, CharSequence[] sequences) {
		actionView = view;
		data = result;
		labels = sequences;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which < data.items.size()) {
			ActionItem item = (ActionItem) data.items.get(which);
			ActionDispatcher.dispatch(ActionView.getActivity(actionView), item, null);
		} else if (which == data.items.size() && !data.canLoadMore) {
			ActionView.getProgressDialog(actionView).show();
			(new Thread(ActionView.getLoadRunnable(actionView))).start();
		} else {
			// Indexes that reach this branch close the activity only when they equal labels.length
			// - 1. Any other index does nothing.
			if (which == labels.length - 1) {
				ActionView.getActivity(actionView).finish();
			}
		}

	}
}
