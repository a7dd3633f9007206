/*
 * Reload callback that hands the WeiboDetailPageView and its activity to the view's static reload
 * method whenever a reload is requested.
 */
package unnamed;

import cn.zhui.client3275282.view.WeiboDetailPageView;

public final class WeiboDetailReloadCallback implements ReloadCallback {
    private WeiboDetailPageView view;

    public WeiboDetailReloadCallback(WeiboDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onReload() {
        WeiboDetailPageView.reload(this.view, WeiboDetailPageView.getActivity(this.view));
    }
}
