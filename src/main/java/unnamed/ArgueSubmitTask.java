/*
 * Sends a complaint about an order and reports the outcome. The URL combines the server address,
 * the order's action parameters, the URL-encoded message and the common parameters. The task reads
 * the StatusInfo object of the JSON reply and dismisses the progress dialog. It then either shows
 * the server's message on the UI thread or sets result 60235 and finishes.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
	private ArgueSubmitClickListener parent;	
	ArgueSubmitTask(ArgueSubmitClickListener arguesubmitclicklistener) {
		super();
		this.parent = arguesubmitclicklistener;
	}
	@Override
	public final void run() {
		try {
			WeShopArgueActivity activity = this.parent.activity;
			String orderParams = WeShopArgueActivity.getOrder(this.parent.activity).actionParam;
			String message = WeShopArgueActivity.getMessageInput(this.parent.activity).getText().toString();
			// The message is URL-encoded so spaces and ampersands cannot break the query.
			// orderParams is appended as it is, so it must already be a query fragment.
			String url = UrlHelper.getServerUrl(activity, "") + "/weshop/order/WsOrderArgue." + UrlHelper.extension + "?" + orderParams + "&msg=" + URLEncoder.encode(message) + UrlHelper.getCommonParams(activity);

			LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
			WeShopArgueActivity.getProgressDialog(this.parent.activity).dismiss();
			if (!result.success) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				this.parent.activity.setResult(60235);
				this.parent.activity.finish();
			}
		} catch (Exception e) {
			// Any exception is logged, and the user is told as for a refused complaint.
			e.printStackTrace();
			WeShopArgueActivity.getProgressDialog(this.parent.activity).dismiss();
			this.parent.activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(parent.activity, R.string.request_error, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
