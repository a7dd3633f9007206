/*
 * Refreshes a detail page by starting up to two independent background tasks. The image load
 * starts only when the page has an image cache and the item's config allows images. The detail
 * request starts only when the app is not offline. Each task is stored on the page view before it
 * is run.
 */
package unnamed;

import android.os.Build;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WeShopDetailLoader implements RefreshCallback {
    private WeShopDetailPageView pageView;
    /**
     * Supplies the image URL and the loadImage switch; the detail request does not read it.
     */
    private ItemDetail data;

    public WeShopDetailLoader(WeShopDetailPageView pageView, ItemDetail data) {
        this.pageView = pageView;
        this.data = data;
    }

    @Override
    public final void refresh() {
        // If either check fails, only the image load is skipped; the detail request below still
        // runs.
        if (WeShopDetailPageView.getImageCache(this.pageView) != null && this.data.config.loadImage) {
            WeShopDetailPageView.setImageTask(this.pageView, new ImageLoadTask(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getImageCache(this.pageView), null, this.data.imageUrl));
            // From API 11, executeOnExecutor runs tasks in parallel, and each call builds its own
            // new three-core pool, shut down once the task is queued so that its thread ends with it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ThreadPoolExecutor imageExecutor = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                WeShopDetailPageView.getImageTask(this.pageView).executeOnExecutor(imageExecutor);
                imageExecutor.shutdown();
            } else {
                WeShopDetailPageView.getImageTask(this.pageView).execute();
            }
        }

        if (!MyApplication.offline) {
            WeShopDetailPageView.setDetailTask(this.pageView, new DetailRequestTask(WeShopDetailPageView.getActivity(this.pageView)));
            // Same per-call pool pattern as the image task above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ThreadPoolExecutor detailExecutor = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                WeShopDetailPageView.getDetailTask(this.pageView).executeOnExecutor(detailExecutor);
                detailExecutor.shutdown();
            } else {
                WeShopDetailPageView.getDetailTask(this.pageView).execute();
            }
        }

    }
}
