/*
 * Refresh callback that sets the view's data source to the one it already holds, so the view
 * re-runs whatever setDataSource does with it.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopEvaluationView;

public final class WeShopEvaluationRefreshListener implements RefreshCallback {
    private WeShopEvaluationView evaluationView;

    public WeShopEvaluationRefreshListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void refresh() {
        WeShopEvaluationView.setDataSource(this.evaluationView, WeShopEvaluationView.getDataSource(this.evaluationView));
    }
}
