/*
 * Row click handler that dispatches its item's action through ActionDispatcher, using the
 * MListView's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.MListView;

final class MListItemClickListener implements View.OnClickListener {
	private MListAdapter adapter;
	private ListItemData item;
	MListItemClickListener( MListAdapter a,ListItemData i) {
		adapter=a;
		item=i;
	}
	public final void onClick(View v) {
		ActionDispatcher.dispatch(MListView.getActivity(adapter.listView), item.action, null);
	}
	}
