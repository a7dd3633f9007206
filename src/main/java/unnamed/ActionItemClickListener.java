/*
 * When a view is clicked, sends the first item of an action group to ActionView.dispatchAction,
 * together with the action view's activity and its data source's extra.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ActionGroup group;

	public ActionItemClickListener(ActionView view, ActionGroup actionGroup) {
		actionView = view;
		group = actionGroup;
	}

	public final void onClick(View v) {
		ActionItem item = (ActionItem) group.items.get(0);
		ActionDataSource source = ActionView.getDataSource(actionView);
		ActionView.dispatchAction(actionView, ActionView.getActivity(actionView), item, source.extra);
	}
}
