package unnamed;

import cn.zhui.client3275282.view.WeiboDetailPageView;

/**
 * Hands an unsuccessful load result to the view, running on the handler's thread.
 */
final class LoadResultPoster implements Runnable {
    private HtmlLoadingRunnable owner;
    private LoadResult result;

    LoadResultPoster(HtmlLoadingRunnable owner2, LoadResult result2) {
        this.owner = owner2;
        this.result = result2;
    }

    @Override
    public final void run() {
        this.owner.view.handleLoadResult(WeiboDetailPageView.getActivity(this.owner.view), this.result);
    }
}
