/*
 * Reload callback that hands a reload request straight to the gallery's reloadContent.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGalleryView;

public final class GalleryUpdateListener implements ReloadCallback {
    private CListGalleryView gallery;
   public GalleryUpdateListener(CListGalleryView galleryview) {
        gallery = galleryview;
    }

    @Override
    public final void onReload() {
        CListGalleryView.reloadContent(gallery);
    }
}
