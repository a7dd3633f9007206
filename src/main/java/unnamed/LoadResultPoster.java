/*
 * Posted to the view's handler after an unsuccessful load; it hands the view's activity and the
 * saved LoadResult to handleLoadResult.
 */
package unnamed;

import cn.zhui.client3275282.view.WeiboDetailPageView;

final class LoadResultPoster implements Runnable {
    private HtmlLoadingRunnable owner;
    private LoadResult result;

    LoadResultPoster(HtmlLoadingRunnable owner, LoadResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        this.owner.view.handleLoadResult(WeiboDetailPageView.getActivity(this.owner.view), this.result);
    }
}
