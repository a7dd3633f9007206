/*
 * Sends an evaluation from a background thread and reports back by posting a runnable to the
 * view's container view. Native mode calls DialogUtil.sendEvaluation and posts the native-fail or
 * finish runnable. Otherwise it requests the order-finish URL and posts the error or done
 * runnable. An exception anywhere in the try block posts the exception runnable instead.
 */
package unnamed;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class WeShopEvaluationSubmitRunnable implements Runnable {
    final WeShopEvaluationSubmitListener listener;
    private String pictureIds;

    WeShopEvaluationSubmitRunnable(WeShopEvaluationSubmitListener listener, String pictureIds) {
        this.listener = listener;
        this.pictureIds = pictureIds;
    }

    @Override
    public final void run() {
        try {
            String message = WeShopEvaluationView.getEditText(this.listener.evaluationView).getText().toString();
            // Empty text with pictures is replaced by evaluation_default; empty text without
            // pictures is sent empty.
            if (message.equals("") && !this.pictureIds.equals("")) {
                message = WeShopEvaluationView.getActivity(this.listener.evaluationView).getString(R.string.evaluation_default);
            }

            EvaluationResult evaluation;
            // Native mode goes through DialogUtil; otherwise the order-finish URL is requested
            // directly.
            if (this.listener.data.nativeMode) {
                // The zero arguments are passed as given; only the message, the picture ids and
                // the order id vary.
                evaluation = DialogUtil.sendEvaluation(WeShopEvaluationView.getActivity(this.listener.evaluationView), 0L, message, 0L, 0L, 0L, this.pictureIds, WeShopEvaluationView.getOrderId(this.listener.evaluationView));
                if (!evaluation.status.success) {
                    WeShopEvaluationView.getContainerView(this.listener.evaluationView).post(new WeShopEvaluationNativeFailRunnable(this, evaluation));
                } else {
                    WeShopEvaluationView.getContainerView(this.listener.evaluationView).post(new WeShopEvaluationFinishRunnable(this));
                }
            } else {
                BaseActivity activity = WeShopEvaluationView.getActivity(this.listener.evaluationView);
                // The message and picture ids are URL-encoded, while the order id (getOrderId) goes
                // in after '?' as it is.
                String url = UrlHelper.getServerUrl(activity, "") + "/weshop/order/WsOrderFinish." + UrlHelper.extension + "?" + WeShopEvaluationView.getOrderId(this.listener.evaluationView) + "&msg=" + URLEncoder.encode(message) + "&PicIds=" + URLEncoder.encode(this.pictureIds) + UrlHelper.getCommonParams(activity);
                // Only the StatusInfo object of the JSON response decides success.
                LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
                if (!result.success) {
                    WeShopEvaluationView.getContainerView(this.listener.evaluationView).post(new WeShopEvaluationErrorRunnable(this, result));
                } else {
                    WeShopEvaluationView.getContainerView(this.listener.evaluationView).post(new WeShopEvaluationDoneRunnable(this));
                }
            }
        } catch (Exception e) {
            WeShopEvaluationView.getContainerView(this.listener.evaluationView).post(new WeShopEvaluationExceptionRunnable(this, e));
        }

    }
}
