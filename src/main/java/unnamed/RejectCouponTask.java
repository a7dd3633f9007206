/*
 * Sends a reject request for one coupon log entry to the server's WsRejectCoupon endpoint and
 * reads the StatusInfo object of the reply into a LoadResult. Only when that result reports
 * success does it post a message with what set to 1 to the activity's handler, the code
 * CouponHandler answers by reloading the coupons.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3275282.MyCouponActivity;

public final class RejectCouponTask implements Runnable {

    private MyCouponActivity activity;
    private int logId;

    public RejectCouponTask(MyCouponActivity activity, int logId) {
        this.activity = activity;
        this.logId = logId;
    }

    @Override
    public void run() {
        try {
            Context context = MyCouponActivity.getContext(this.activity);
            int logId = this.logId;
            // The URL is the server base, the endpoint path, logId as the first query parameter,
            // then the common parameters appended as they are returned.
            LoadResult result = new LoadResult(
                    HttpClient.request(
                            context,
                            UrlHelper.getServerUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + logId + UrlHelper.getCommonParams(context),
                            0,
                            true,
                            false
                    )
                            .getJSONObject("StatusInfo")
            );

            if (result.success) {
                Message msg = new Message();
                msg.what = 1;
                MyCouponActivity.getHandler(this.activity).sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
