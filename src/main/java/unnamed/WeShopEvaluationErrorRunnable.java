/*
 * Posted when the order-finish request returns a failed status; shows that LoadResult's message on
 * the UI thread through the evaluation view.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopEvaluationView;

final class WeShopEvaluationErrorRunnable implements Runnable {
    private WeShopEvaluationSubmitRunnable task;
    /**
     * Parsed from the response's StatusInfo object.
     */
    private LoadResult response;

    WeShopEvaluationErrorRunnable(WeShopEvaluationSubmitRunnable task, LoadResult response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.response.message);
    }
}
