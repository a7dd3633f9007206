package unnamed;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderCartView;

import org.json.JSONObject;

/* unnamed/FreightCalcWorker.java - Runnable that calculates freight for the selected receiver */
final class FreightCalcWorker implements Runnable {

    final ReceiverResultHandler handler;
    private ReceiverInfo receiver;

    /** Creates a new freight calculation worker. */
    FreightCalcWorker(ReceiverResultHandler handler, ReceiverInfo receiver) {
        super();
        this.handler = handler;
        this.receiver = receiver;
    }

    /** Runs the freight calculation in background. */
    @Override
    public final void run() {
        try {
            BaseActivity context = WeShopOrderCartView.getActivity(handler.cartView);
            String cartId = WeShopOrderCartView.getCartId(handler.cartView);
            // The city comes from the chosen receiver; the ID comes from the value
            // ReceiverResultHandler stored just before.
            int cityId = receiver.cityId;
            long receiverId = WeShopOrderCartView.getReceiverId(handler.cartView);
            String url = UrlHelper.getServerUrl(context, "")
                    + "/weshop/order/WsOrderCartYunfeiCalculator."
                    + UrlHelper.extension
                    + "?" + "&cartId=" + cartId
                    + "&cityId=" + cityId
                    + "&receiverId=" + receiverId
                    + UrlHelper.getCommonParams(context);
            // The HTTP request runs on this worker thread. The result is posted to the handler so
            // the views change on its thread.
            FreightResult freightResult = new FreightResult(HttpClient.request(context, url, 0, true, false));
            WeShopOrderCartView.getHandler(handler.cartView).post(
                    new FreightResultPoster(this, freightResult));
        } catch (Exception e) {
            // On failure the request error is shown as a refusal is; item labels and the total
            // stay as they were, and the receiver is forgotten so that choosing it again asks again.
            e.printStackTrace();
            WeShopOrderCartView.setFreightReceiverId(handler.cartView, 0);
            FreightResult failed = new FreightResult(new JSONObject());
            failed.status.message = WeShopOrderCartView.getActivity(handler.cartView).getString(R.string.request_error);
            WeShopOrderCartView.getHandler(handler.cartView).post(new FreightResultPoster(this, failed));
        }
    }
}
