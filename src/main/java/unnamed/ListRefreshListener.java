package unnamed;

import cn.zhui.client3275282.view.CListView;

public final class ListRefreshListener implements RefreshCallback {
    private CListView gallery;

    public ListRefreshListener(CListView gallery) {
        this.gallery = gallery;
    }

    /**
     * Rebinds the list's page state to the activity without reloading.
     */
    @Override
    public final void refresh() {
        CListView.getActivity(gallery).bindPageState(CListView.getPageState(gallery));
    }
}
