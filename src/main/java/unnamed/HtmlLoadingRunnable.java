/*
 * Fetches page data for a WeiboDetailPageView using the view's ActionItem, stores it on the view
 * and renders its HTML. The view's loading flag guards each run, so a run started while another
 * holds it does nothing. An unsuccessful status or an exception is posted to the view's handler as
 * a LoadResultPoster or LoadErrorPoster, and each path past the guard clears the flag and
 * dismisses the progress dialog.
 */
package unnamed;

import cn.zhui.client3275282.view.WeiboDetailPageView;

public final class HtmlLoadingRunnable implements Runnable {
    final WeiboDetailPageView view;

    public HtmlLoadingRunnable(WeiboDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!WeiboDetailPageView.isLoading(this.view)) {
            // Set before the fetch so a second run arriving meanwhile sees it and returns.
            WeiboDetailPageView.setLoading(this.view, true);
            DialogUtil.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                WeiboDetailPageView.setPageData(this.view, DialogUtil.loadUserPage(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getActionItem(this.view).zid, WeiboDetailPageView.getActionItem(this.view).actionId, "", WeiboDetailPageView.getActionItem(this.view).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getActionItem(this.view), true));
                DialogUtil.logDebug("ZhuiDebug", "EndLoadingHtml");
                // On an unsuccessful result this closes the dialog and returns. The result is
                // handled on the handler's thread.
                if (!WeiboDetailPageView.getPageData(this.view).status.success) {
                    LoadResult result = WeiboDetailPageView.getPageData(this.view).status;
                    WeiboDetailPageView.setLoading(this.view, false);
                    WeiboDetailPageView.getProgressDialog(this.view).dismiss();
                    WeiboDetailPageView.getHandler(this.view).post(new LoadResultPoster(this, result));
                    return;
                }
                WeiboDetailPageView.renderHtml(this.view, WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getPageData(this.view).html);
                WeiboDetailPageView.setLoading(this.view, false);
                WeiboDetailPageView.getProgressDialog(this.view).dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                WeiboDetailPageView.setLoading(this.view, false);
                WeiboDetailPageView.getProgressDialog(this.view).dismiss();
                // Any exception from fetching or rendering ends here; clearing the flag lets a
                // later run try again.
                WeiboDetailPageView.getHandler(this.view).post(new LoadErrorPoster(this, e));
            }
        }
    }
}
