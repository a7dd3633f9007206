/*
 * A click handler that switches the stored detail page to another tab, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab index 1; WeShopDetailShopTabListener uses 2.
 */
public final class WeShopDetailPicturesTabListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public WeShopDetailPicturesTabListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, and only the page held since construction changes.
        this.pageView.setTab(1);
    }
}
