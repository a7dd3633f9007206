/*
 * Refresh callback that redisplays the WeiboDetailPageView's current page data through its
 * activity's showContentInfo, without fetching anything new.
 */
package unnamed;

import cn.zhui.client3275282.view.WeiboDetailPageView;

public final class WeiboDetailRefreshCallback implements RefreshCallback {
    private WeiboDetailPageView view;

    public WeiboDetailRefreshCallback(WeiboDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void refresh() {
        WeiboDetailPageView.getActivity(this.view).showContentInfo(WeiboDetailPageView.getPageData(this.view));
    }
}
