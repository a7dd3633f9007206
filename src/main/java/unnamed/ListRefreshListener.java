/*
 * Refresh callback that rebinds the list's activity to the list's current page state.
 */
package unnamed;

import cn.zhui.client3275282.view.CListView;

public final class ListRefreshListener implements RefreshCallback {
    private CListView listView;

    public ListRefreshListener(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void refresh() {
        CListView.getActivity(listView).bindPageState(CListView.getPageState(listView));
    }
}
