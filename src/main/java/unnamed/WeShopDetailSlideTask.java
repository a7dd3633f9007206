/*
 * Animates the SKU panel of a detail page by publishing one offset per frame from a background
 * thread. onPreExecute marks the page as sliding, slide emits frames with short sleeps,
 * onProgressUpdate turns each frame into an offset for the page view, and onPostExecute flips the
 * hidden flag and clears sliding.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/**
 * 滑动效果
 */
public final class WeShopDetailSlideTask extends AsyncTask {
    private WeShopDetailPageView pageView;

    WeShopDetailSlideTask(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Integer[] values = (Integer[]) params;
        return this.slide(values);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The panel was showing, so this run closed it; it is made invisible before the flag is
        // flipped.
        if (!WeShopDetailPageView.isSkuPanelHidden(this.pageView)) {
            WeShopDetailPageView.getSkuPanel(this.pageView).setVisibility(View.INVISIBLE);
        }

        WeShopDetailPageView.setSkuPanelHidden(this.pageView, Boolean.valueOf(!WeShopDetailPageView.isSkuPanelHidden(this.pageView).booleanValue()));
        WeShopDetailPageView.setSliding(this.pageView, false);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object[] progress) {
        Integer[] values = (Integer[]) progress;
        // Frames carry distance, step and frame number, and only the last frame is shortened. E.g.
        // distance 100, step 15: at frame 7 the moved total is 105 and remaining is -5, so the
        // offset is 15 - 5 = 10, and the offsets sum to 100.
        int moved = Math.abs(values[1]) * values[2];
        int remaining = values[0] - moved;
        int offset;
        if (values[1] < 0) {
            if (remaining > 0) {
                offset = values[1];
            } else {
                offset = -(Math.abs(values[1]) - Math.abs(remaining));
            }
        } else if (remaining > 0) {
            offset = values[1];
        } else {
            offset = Math.abs(values[1]) - Math.abs(remaining);
        }

        WeShopDetailPageView.setSlideOffset(this.pageView, offset);
    }

    @Override
    protected final void onPreExecute() {
        WeShopDetailPageView.setSliding(this.pageView, true);
        // onPreExecute runs on the thread that called execute, so this raises that thread's
        // priority.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    /**
     * values[0] is the distance and values[1] the step per frame; a positive step adds a short bounce.
     */
    private Void slide(Integer... values) {
        if (values.length == 2) {
            // Steps round up: 100 with step 15 gives 6 full frames plus a partial 7th; with step
            // -22 it gives 5 frames, the last of them -12.
            int steps = values[0] / Math.abs(values[1]);
            if (values[0] % Math.abs(values[1]) != 0) {
                ++steps;
            }

            for (int step = 0; step < steps; ++step) {
                this.publishProgress(new Integer[]{values[0], values[1], step + 1});

                try {
                    Thread.sleep(2L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (values[1] > 0) {
                // The bounce is 10% of the distance, covered at a quarter of the step, out and
                // back: distance 100 with step 15 gives bounce 10, quarter step 3, and 4 frames
                // each way.
                int bounce = values[0] * 10 / 100;
                int bounceSteps = bounce / Math.abs(values[1] / 4);
                if (bounce % Math.abs(values[1] / 4) != 0) {
                    ++bounceSteps;
                }

                for (int step = 0; step < bounceSteps; ++step) {
                    this.publishProgress(new Integer[]{bounce, -values[1] / 4, step + 1});

                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                for (int step = 0; step < bounceSteps; ++step) {
                    this.publishProgress(new Integer[]{bounce, values[1] / 4, step + 1});

                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }
}
