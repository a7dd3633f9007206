/*
 * Drives a page view's gallery from a background loop, reading and toggling the direction flag
 * that the page view keeps.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/**
 * Loops until interrupted, moving the gallery one step every three seconds and reversing direction
 * at either end.
 */
public final class WeShopDetailAutoScroller implements Runnable {
    private WeShopDetailPageView pageView;

    public WeShopDetailAutoScroller(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            // The position is read before the scroll call, so the flag flips on the call made
            // while already at an end, e.g. forward at position 0, or backward at position 4 of 5
            // pictures.
            int position = WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition();
            WeShopDetailPageView.setScrolling(this.pageView, false);
            if (WeShopDetailPageView.isScrollingForward(this.pageView)) {
                WeShopDetailPageView.getGallery(this.pageView).scrollLeft();
                if (position <= 0) {
                    WeShopDetailPageView.setScrollingForward(this.pageView, !WeShopDetailPageView.isScrollingForward(this.pageView));
                }
            } else {
                WeShopDetailPageView.getGallery(this.pageView).scrollRight();
                if (position >= WeShopDetailPageView.getItemDetail(this.pageView).album.pictureUrls.size() - 1) {
                    WeShopDetailPageView.setScrollingForward(this.pageView, !WeShopDetailPageView.isScrollingForward(this.pageView));
                }
            }
        }
    }
}
