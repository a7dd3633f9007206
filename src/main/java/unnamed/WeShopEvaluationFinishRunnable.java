/*
 * Runs on the UI thread after a successful native submit: shows evaluation_done, sets result code
 * 222 and finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopEvaluationView;

final class WeShopEvaluationFinishRunnable implements Runnable {
    private WeShopEvaluationSubmitRunnable task;

    WeShopEvaluationFinishRunnable(WeShopEvaluationSubmitRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.evaluationView), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
        // The non-native success path sets 60235 instead.
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).setResult(222);
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).finish();
    }
}
