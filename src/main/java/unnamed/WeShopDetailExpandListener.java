/*
 * Toggles the SKU panel with an animated slide when clicked, and ignores clicks while a slide is
 * running. Opening makes the panel visible, turns the arrow to 180 degrees and slides with a step
 * of 15; closing turns it to 360 and slides with a step of -22. The slide task flips the hidden
 * flag and hides the panel when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class WeShopDetailExpandListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public WeShopDetailExpandListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View view) {
        if (!WeShopDetailPageView.isSliding(this.pageView)) {
            if (WeShopDetailPageView.isSkuPanelHidden(this.pageView)) {
                WeShopDetailPageView.getSkuPanel(this.pageView).setVisibility(View.VISIBLE);
                // setRotation exists only from API 11, so older devices skip the arrow turn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getArrowView(this.pageView).setRotation(180.0F);
                }

                (new WeShopDetailSlideTask(this.pageView)).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getSkuPanel(this.pageView).getHeight())), Integer.valueOf(15)});
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getArrowView(this.pageView).setRotation(360.0F);
                }

                (new WeShopDetailSlideTask(this.pageView)).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getSkuPanel(this.pageView).getHeight())), Integer.valueOf(-22)});
            }
        }

    }
}
