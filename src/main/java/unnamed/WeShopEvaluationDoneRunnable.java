/*
 * Runs on the UI thread after a successful non-native submit: shows evaluation_done, sets result
 * code 60235 on the activity and finishes it.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopEvaluationView;

final class WeShopEvaluationDoneRunnable implements Runnable {
    private WeShopEvaluationSubmitRunnable task;

    WeShopEvaluationDoneRunnable(WeShopEvaluationSubmitRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.evaluationView), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
        // The native success path sets 222 instead of 60235.
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).setResult(60235);
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).finish();
    }
}
