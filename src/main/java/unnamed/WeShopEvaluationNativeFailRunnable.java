/*
 * Posted when the native evaluation send returns a failed status; shows that status message on the
 * UI thread.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopEvaluationView;

final class WeShopEvaluationNativeFailRunnable implements Runnable {
    private WeShopEvaluationSubmitRunnable task;
    /**
     * Comes from DialogUtil.sendEvaluation on the submit thread.
     */
    private EvaluationResult response;

    WeShopEvaluationNativeFailRunnable(WeShopEvaluationSubmitRunnable task, EvaluationResult response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.response.status.message);
    }
}
