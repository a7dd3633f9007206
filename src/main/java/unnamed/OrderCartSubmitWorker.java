/*
 * Submits the order cart, reading and writing the cart view reached through
 * task.listener.cartView. It clears the cart view's submit parameters, rebuilds the seller comment
 * and coupon query fragments there, reads them back into the submit URL and sends the request.
 * After the response it dismisses the loading dialog. On success it sets result code 10009 on the
 * cart activity and opens either the pay activity or an order-done page. A refusal, or any
 * exception on the way, posts OrderCartSubmitFailPoster to the cart view's handler so that the
 * message is shown there.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;
import cn.zhui.client3275282.view.WeShopOrderCartView;

import org.json.JSONObject;

import java.net.URLEncoder;

/* unnamed/OrderCartSubmitWorker.java - Runnable that performs the actual order submission HTTP request */
final class OrderCartSubmitWorker implements Runnable {

    final OrderCartSubmitTask task;

    /** Creates a new cart submit worker. */
    OrderCartSubmitWorker(OrderCartSubmitTask task) {
        super();
        this.task = task;
    }

    /** Runs the order submission. Sends the cart data to the server. */
    @Override
    public final void run() {
        try {
            // The fragments appended below are read back through getSellerComments and getCoupons,
            // so they are cleared first, keeping a repeated submit from carrying an earlier
            // attempt's parameters.
            WeShopOrderCartView.clearSubmitParams(task.listener.cartView);
            // Build seller comment parameters
            for (int i = 0; i < task.listener.cartView.sellerComments.size(); i++) {
                // Empty messages are skipped. The one-argument URLEncoder.encode uses the platform
                // default charset, so seller index 3 with text "a b" gives "&sellerComment_3=a+b".
                if (!((SellerComment) task.listener.cartView.sellerComments.get(i)).text.equals("")) {
                    WeShopOrderCartView.appendSellerComment(task.listener.cartView,
                            "&sellerComment_"
                            + ((SellerComment) task.listener.cartView.sellerComments.get(i)).sellerIndex
                            + "="
                            + URLEncoder.encode(((SellerComment) task.listener.cartView.sellerComments.get(i)).text));
                }
            }

            // Build coupon parameters
            for (int i = 0; i < task.listener.cartView.couponStates.size(); i++) {
                // A coupon is sent only if it is chosen and its chosenId is not -1. Both lookups
                // address the same position i, so coupon index 2 with chosenId 57 gives
                // "&counponId_2=57".
                if (((CartCouponState) task.listener.cartView.couponStates.get(i)).chosen
                        && ((CartCouponState) task.listener.cartView.couponStates.get(Integer.valueOf(i))).chosenId != -1) {
                    WeShopOrderCartView.appendCoupon(task.listener.cartView,
                            "&counponId_"
                            + ((CartCouponState) task.listener.cartView.couponStates.get(i)).index
                            + "="
                            + ((CartCouponState) task.listener.cartView.couponStates.get(Integer.valueOf(i))).chosenId);
                }
            }

            BaseActivity context = WeShopOrderCartView.getActivity(task.listener.cartView);
            String cartId = WeShopOrderCartView.getCartId(task.listener.cartView);
            String comments = WeShopOrderCartView.getSellerComments(task.listener.cartView);
            String counpons = WeShopOrderCartView.getCoupons(task.listener.cartView);
            long receiverId = WeShopOrderCartView.getReceiverId(task.listener.cartView);
            String orderIdentity = WeShopOrderCartView.getCartInfo(task.listener.cartView).orderIdentity;
            // The comment and coupon fragments each start with "&", so they follow CartID
            // directly. cartId and orderIdentity are concatenated as they are, while comment text
            // was URL-encoded above.
            String url = UrlHelper.getServerUrl(context, "")
                    + "/weshop/order/WsOrderCartSubmit."
                    + UrlHelper.extension
                    + "?" + "CartID=" + cartId
                    + comments + counpons
                    + "&ReceiverId=" + receiverId
                    + "&OrderIdentity=" + orderIdentity
                    + UrlHelper.getCommonParams(context);
            SubmitResult submitResult = new SubmitResult(HttpClient.request(context, url, 0, true, false));
            // Dismissed before the branch, so the dialog closes on both success and refusal.
            WeShopOrderCartView.getLoadingDialog(task.listener.cartView).dismiss();
            if (submitResult.status.success) {
                Intent intent = new Intent();
                // The cart activity's result becomes 10009, which is what its starter sees when it
                // finishes.
                WeShopOrderCartView.getActivity(task.listener.cartView)
                        .setResult(10009, intent);
                // If payment is needed, the pay activity is opened with the TIDs and pay types.
                // Otherwise a BaseActivity with TYPE_ORDER_DONE and "buyok" is opened.
                if (submitResult.needPay) {
                    Intent payIntent = new Intent(WeShopOrderCartView.getActivity(task.listener.cartView),
                            WeShopPayActivity.class);
                    // The TIDs and pay types from the response go to WeShopPayActivity unchanged.
                    payIntent.putExtra("TIDs", submitResult.tids);
                    payIntent.putExtra("PayTypeList", submitResult.payTypeList);
                    WeShopOrderCartView.getActivity(task.listener.cartView)
                            .startActivityForResult(payIntent, 60234);
                } else {
                    Intent doneIntent = new Intent(WeShopOrderCartView.getActivity(task.listener.cartView),
                            BaseActivity.class);
                    ActionItem action = new ActionItem();
                    action.actionType = ActionDispatcher.TYPE_ORDER_DONE;
                    doneIntent.putExtra("buyok", true);
                    doneIntent.putExtra("ActionItem", action);
                    WeShopOrderCartView.getActivity(task.listener.cartView)
                            .startActivityForResult(doneIntent, 60234);
                }
            } else {
                // A refusal carries the server's status message to the fail poster.
                WeShopOrderCartView.getHandler(task.listener.cartView).post(
                        new OrderCartSubmitFailPoster(this, submitResult));
            }
        } catch (Exception e) {
            // A thrown exception closes the dialog and shows the request error as a refusal is.
            WeShopOrderCartView.getLoadingDialog(task.listener.cartView).dismiss();
            e.printStackTrace();
            // The result is built from an empty JSONObject only to carry a message, because the
            // fail poster reads nothing but status.message.
            SubmitResult failed = new SubmitResult(new JSONObject());
            failed.status.message = WeShopOrderCartView.getActivity(task.listener.cartView).getString(R.string.request_error);
            WeShopOrderCartView.getHandler(task.listener.cartView).post(new OrderCartSubmitFailPoster(this, failed));
        }
    }
}
