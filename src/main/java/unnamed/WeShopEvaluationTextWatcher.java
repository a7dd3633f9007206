/*
 * Updates the evaluation's remaining-character counter after every edit; the other two callbacks
 * do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopEvaluationView;

/**
 * 评论编辑时监听
 */
public final class WeShopEvaluationTextWatcher implements TextWatcher {
    private WeShopEvaluationView evaluationView;

    public WeShopEvaluationTextWatcher(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // 140 minus the current length, e.g. 25 characters give 115; past 140 characters the value
        // goes negative and is shown as it is.
        int remaining = 140 - editable.length();
        // The number replaces every "#" in the evaluation_count string.
        WeShopEvaluationView.getCountView(this.evaluationView).setText(WeShopEvaluationView.getActivity(this.evaluationView).getString(R.string.evaluation_count).replace("#", String.valueOf(remaining)));
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
