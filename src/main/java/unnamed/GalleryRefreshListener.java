/*
 * Refresh callback that rebinds the gallery's activity to the page state the gallery currently
 * holds, without fetching anything.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGalleryView;

public final class GalleryRefreshListener implements RefreshCallback {
    private CListGalleryView gallery;

    public GalleryRefreshListener(CListGalleryView gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void refresh() {
        CListGalleryView.getActivity(gallery).bindPageState(CListGalleryView.getPageState(gallery));
    }
}
