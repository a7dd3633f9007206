/*
 * Sends the order on a worker thread that SubmitOrderClickListener starts. It builds a query
 * string from the SKU, the count, the comment, the receiver, the order identity, the delivery
 * value and an optional coupon. On success it opens WeShopPayActivity when payment is needed, or a
 * BaseActivity order-done page otherwise, both under request code 60234. A refusal or an exception
 * posts a SubmitOrderFailureRunnable to the view's handler to show the message.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

import org.json.JSONObject;

import java.net.URLEncoder;

final class SubmitOrderTask
    implements Runnable
{
    final SubmitOrderClickListener clickListener;

    SubmitOrderTask(SubmitOrderClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public final void run()
    {
        try
        {
            // The comment is copied from the input into the view before the URL is built, and
            // getComment below reads it back.
            if (!WeShopOrderSubmitView.getCommentInput(this.clickListener.orderView).getText().equals(""))
                WeShopOrderSubmitView.setComment(this.clickListener.orderView, WeShopOrderSubmitView.getCommentInput(this.clickListener.orderView).getText().toString());
            // A coupon id of -1, which OrderCouponSelectListener sets for no coupon, leaves the
            // coupon parameter empty. Any other id appends '&couponId=' and the id; for example,
            // id 7 gives '&couponId=7'.
            WeShopOrderSubmitView.setCouponParam(this.clickListener.orderView, WeShopOrderSubmitView.getCouponId(this.clickListener.orderView) != -1 ? "&couponId=" + WeShopOrderSubmitView.getCouponId(this.clickListener.orderView) : "");
            BaseActivity activity = WeShopOrderSubmitView.getActivity(this.clickListener.orderView);
            // buyCount is the committed quantity, so a pending count not yet priced is not sent.
            int buyCount = WeShopOrderSubmitView.getSku(this.clickListener.orderView).buyCount;
            long itemId = WeShopOrderSubmitView.getSku(this.clickListener.orderView).itemId;
            long skuId = WeShopOrderSubmitView.getSku(this.clickListener.orderView).skuId;
            String comment = WeShopOrderSubmitView.getComment(this.clickListener.orderView);
            long receiverId = WeShopOrderSubmitView.getReceiverId(this.clickListener.orderView);
            String orderIdentity = WeShopOrderSubmitView.getOrderInfo(this.clickListener.orderView).orderIdentity;
            String deliver = WeShopOrderSubmitView.getDeliver(this.clickListener.orderView);
            // The comment is the only value passed through URLEncoder.encode here; the other
            // values are appended as they are.
            String url = UrlHelper.getServerUrl(activity, "") + "/weshop/order/WsOrderSubmit." + UrlHelper.extension + "?BuyCount=" + buyCount + "&ItemId=" + itemId
                    + "&SkuId=" + skuId + "&BuyComment=" + URLEncoder.encode(comment) + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity
                    + "&deliver=" + deliver + WeShopOrderSubmitView.getCouponParam(this.clickListener.orderView) + UrlHelper.getCommonParams(activity);
            SubmitResult submitResult = new SubmitResult(HttpClient.request(activity, url, 0, true, false));
            // The dialog is dismissed once the response arrives and before the outcome is checked,
            // so it closes on success and refusal alike.
            WeShopOrderSubmitView.getLoadingDialog(this.clickListener.orderView).dismiss();
            if (submitResult.status.success)
            {
                if (submitResult.needPay)
                {
                    Intent payIntent = new Intent(WeShopOrderSubmitView.getActivity(this.clickListener.orderView), WeShopPayActivity.class);
                    // The payee comes from the first seller in the order info, so the sellers list
                    // must hold at least one entry.
                    payIntent.putExtra("toUID", ((SellerInfo) WeShopOrderSubmitView.getOrderInfo(this.clickListener.orderView).sellers.get(0)).payUid);
                    // The tid and payTypeList from the submit response pass to the pay screen as
                    // extras.
                    payIntent.putExtra("TID", submitResult.tid);
                    payIntent.putExtra("PayTypeList", submitResult.payTypeList);
                    WeShopOrderSubmitView.getActivity(this.clickListener.orderView).startActivityForResult(payIntent, 60234);
                }
                else
                {
                    // When no payment is needed, an order-done ActionItem and the first seller's
                    // uid open the confirmation page.
                    Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.clickListener.orderView), BaseActivity.class);
                    ActionItem actionItem = new ActionItem();
                    actionItem.actionType = ActionDispatcher.TYPE_ORDER_DONE;
                    intent.putExtra("buyok", true);
                    intent.putExtra("toUID", ((SellerInfo) WeShopOrderSubmitView.getOrderInfo(this.clickListener.orderView).sellers.get(0)).uid);
                    intent.putExtra("ActionItem", actionItem);
                    WeShopOrderSubmitView.getActivity(this.clickListener.orderView).startActivityForResult(intent, 60234);
                }
            }
            else
                WeShopOrderSubmitView.getHandler(this.clickListener.orderView).post(new SubmitOrderFailureRunnable(this, submitResult));
        }
        catch (Exception e)
        {
            // On an exception the dialog is closed and the request error is shown as a refusal is.
            WeShopOrderSubmitView.getLoadingDialog(this.clickListener.orderView).dismiss();
            e.printStackTrace();
            // A SubmitResult built from an empty JSON object carries only the request error
            // message into the same failure runnable.
            SubmitResult failed = new SubmitResult(new JSONObject());
            failed.status.message = WeShopOrderSubmitView.getActivity(this.clickListener.orderView).getString(R.string.request_error);
            WeShopOrderSubmitView.getHandler(this.clickListener.orderView).post(new SubmitOrderFailureRunnable(this, failed));
        }
    }
}
