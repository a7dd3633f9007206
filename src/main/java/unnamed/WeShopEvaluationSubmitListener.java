/*
 * Handles the submit click: hides the keyboard, rejects an invalid form with a toast, and
 * otherwise starts WeShopEvaluationSubmitRunnable on a new thread with the chosen picture ids.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopEvaluationView;

/**
 * 确认提交评论
 */
public final class WeShopEvaluationSubmitListener implements View.OnClickListener {
    final WeShopEvaluationView evaluationView;
    /**
     * Read by the submit thread for its nativeMode switch.
     */
    final ActionItem data;

    public WeShopEvaluationSubmitListener(WeShopEvaluationView evaluationView, ActionItem data) {
        this.evaluationView = evaluationView;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        WeShopEvaluationView.getInputManager(this.evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getEditText(this.evaluationView).getWindowToken(), 0);
        if (!WeShopEvaluationView.isValid(this.evaluationView)) {
            Toast.makeText(WeShopEvaluationView.getActivity(this.evaluationView), R.string.evaluation_invalid, Toast.LENGTH_SHORT).show();
        } else {
            String picIds = "";

            // Takes the first picture of each group, each id followed by a comma: groups led by
            // ids 5 and 9 give "5,9,", and no groups give an empty string.
            for (int i = 0; i < WeShopEvaluationView.getSelectedPicGroups(this.evaluationView).size(); ++i) {
                picIds = picIds + ((PicInfo) ((PicGroup) WeShopEvaluationView.getSelectedPicGroups(this.evaluationView).get(i)).pics.get(0)).picId + ",";
            }

            (new Thread(new WeShopEvaluationSubmitRunnable(this, picIds))).start();
        }

    }
}
