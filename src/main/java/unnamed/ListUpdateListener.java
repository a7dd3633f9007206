/*
 * Reload callback that reloads the list view, passing along the list's own activity.
 */
package unnamed;

import cn.zhui.client3275282.view.CListView;

public final class ListUpdateListener implements ReloadCallback {
    private CListView listView;
   public ListUpdateListener(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onReload() {
        CListView.reload(listView, CListView.getActivity(listView));
    }
}
