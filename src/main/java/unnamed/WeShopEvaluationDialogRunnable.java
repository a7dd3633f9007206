/*
 * Shows the evaluation_no_album message. WeShopEvaluationPicClickListener posts it to the
 * container view when there are no cover pictures, and it reaches the view through that listener.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopEvaluationView;

final class WeShopEvaluationDialogRunnable implements Runnable {
    private WeShopEvaluationPicClickListener listener;

    WeShopEvaluationDialogRunnable(WeShopEvaluationPicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.listener.evaluationView, WeShopEvaluationView.getActivity(this.listener.evaluationView), WeShopEvaluationView.getActivity(this.listener.evaluationView).getString(R.string.evaluation_no_album));
    }
}
