/*
 * On click, opens ImageViewDialogActivity from the action view's activity and passes the source's
 * sourceId under the extra key "SourceID".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.ImageViewDialogActivity;
import cn.zhui.client3275282.view.ActionView;

public final class ItemIconClickListener implements View.OnClickListener {
	private ActionSource sourceItem;
	private ActionView actionView;

	public ItemIconClickListener(ActionView view, ActionSource source) {
		actionView = view;
		sourceItem = source;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", sourceItem.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
