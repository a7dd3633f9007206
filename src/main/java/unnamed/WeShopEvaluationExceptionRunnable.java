/*
 * Posted when any exception escapes the submit thread's work; shows the exception's message on the
 * UI thread.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopEvaluationView;

final class WeShopEvaluationExceptionRunnable implements Runnable {
    private WeShopEvaluationSubmitRunnable task;
    /**
     * Caught on the submit thread and handed over for display.
     */
    private Exception exception;

    WeShopEvaluationExceptionRunnable(WeShopEvaluationSubmitRunnable task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.exception.getMessage());
    }
}
