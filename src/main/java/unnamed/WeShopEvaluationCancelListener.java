/*
 * Dialog button handler that only dismisses the dialog; the constructor takes the evaluation view
 * but keeps nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopEvaluationView;

public final class WeShopEvaluationCancelListener implements DialogInterface.OnClickListener {
    public WeShopEvaluationCancelListener(WeShopEvaluationView evaluationView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
