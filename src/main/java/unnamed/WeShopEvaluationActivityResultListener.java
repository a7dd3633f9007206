/*
 * Applies the pictures returned from the picture picker to an evaluation view and starts their
 * uploads. It acts only on request 60234 with result 50000, the request that
 * WeShopEvaluationPicClickListener makes; a missing SelectedPics extra keeps the view's current
 * list. With more than one entry, the grid replaces the placeholder, gets a new adapter over the
 * list and starts uploads; otherwise the placeholder is shown again.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Activity中评论回调
 */
public final class WeShopEvaluationActivityResultListener implements ActivityResultListener {
    private WeShopEvaluationView evaluationView;

    public WeShopEvaluationActivityResultListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 50000) {
            // Read as a parcelable list, matching how the picker request packs SelectedPics.
            ArrayList selectedPics = data.getParcelableArrayListExtra("SelectedPics");
            if (selectedPics != null) {
                WeShopEvaluationView.setSelectedPics(this.evaluationView, selectedPics);
            }

            // The threshold is more than one entry, so a list of exactly one still shows the
            // placeholder.
            if (WeShopEvaluationView.getSelectedPics(this.evaluationView).size() > 1) {
                WeShopEvaluationView.getPlaceholderView(this.evaluationView).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setPicAdapter(this.evaluationView, new WeShopPicAdapter(this.evaluationView, WeShopEvaluationView.getSelectedPics(this.evaluationView)));
                WeShopEvaluationView.getPicGrid(this.evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(this.evaluationView));
                // The bottom view's existing params are edited in place and set back, so the new
                // rule takes effect.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getBottomView(this.evaluationView).getLayoutParams();
                // The bottom view goes below the picture grid.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.evaluation_pic_grid);
                WeShopEvaluationView.getBottomView(this.evaluationView).setLayoutParams(layoutParams);

                // The loop stops at count - 1, so the adapter's last entry never starts an upload;
                // each upload task receives the view and its entry index.
                for (int i = 0; i < WeShopEvaluationView.getPicAdapter(this.evaluationView).getCount() - 1; ++i) {
                    // Entries with status 100 are skipped. Every other entry starts its own upload
                    // task, each on a newly built executor that is shut down once the task is queued.
                    if (WeShopEvaluationView.getPicAdapter(this.evaluationView).getPic(i).status != 100) {
                        PicUploadTask uploadTask = new PicUploadTask(this.evaluationView, i);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                            uploadTask.executeOnExecutor(executor, new Void[0]);
                            executor.shutdown();
                        } else {
                            uploadTask.execute(new Void[0]);
                        }
                    }
                }
            } else {
                WeShopEvaluationView.getPlaceholderView(this.evaluationView).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.GONE);
            }
        }

    }
}
