/*
 * Opens the picture picker for an evaluation, or posts a no-album message when the view has no
 * cover pictures. The picker runs in BaseActivity under action type 200007 and receives the first
 * cover and the current selection. It returns through request code 60234, which
 * WeShopEvaluationActivityResultListener handles.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * 选择评论图片
 */
public final class WeShopEvaluationPicClickListener implements View.OnClickListener {
    /**
     * Package-private so the posted dialog runnable can reach the view.
     */
    final WeShopEvaluationView evaluationView;

    public WeShopEvaluationPicClickListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        if (WeShopEvaluationView.getCoverPics(this.evaluationView).size() > 0) {
            intent = new Intent(WeShopEvaluationView.getActivity(this.evaluationView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200007;
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverPics(this.evaluationView).get(0));
            intent.putExtra("ActionItem", actionItem);
            // The same SelectedPics key is read back from the result intent.
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.evaluationView));
            WeShopEvaluationView.getActivity(this.evaluationView).startActivityForResult(intent, 60234);
        } else {
            WeShopEvaluationView.getContainerView(this.evaluationView).post(new WeShopEvaluationDialogRunnable(this));
        }
    }
}
