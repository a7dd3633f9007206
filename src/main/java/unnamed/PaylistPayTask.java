/*
 * Requests a pay order from the server on a background thread and, back on the UI thread, hands
 * the order info to one of two payment paths chosen by payType. The response is kept on the pay
 * list activity, where the result handler later reads its verify key. Type 1 passes the order to a
 * payment processor that reports through the activity's handler; type 2 starts a payment in mode
 * 00 and offers retry or cancel when that call returns nonzero.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3275282.PaylistActivity;
import cn.zhui.client3275282.R;

public final class PaylistPayTask extends AsyncTask {
	final PaylistActivity activity;
	private ActionItem params;
	private Context context;
	private int payType;

	public PaylistPayTask(PaylistActivity activity, ActionItem params, Context context, int payType) {
		super();
		this.activity = activity;
		this.params = params;
		this.context = context;
		this.payType = payType;
	}

	private Boolean requestPay() {
		try
		{
			PaylistActivity activity = this.activity;
			Context context = this.context;
			ActionItem params = this.params;
			int payType = this.payType;

			// actionParam is appended directly after the ZID value with no separator added here.
			final String url = UrlHelper.getServerUrl(context, params.server) + "/pay/PayGet." + UrlHelper.extension + "?ActionID=" + params.actionId + "&SourceID=" + params.sourceId + "&ZID=" + params.zid + params.actionParam + "&PayType=" + payType + "&UIControl=" + params.uiControl + UrlHelper.getCommonParams(context);

			// A negative cacheTime passes false as the fourth argument. The response is stored on
			// the activity so onPostExecute and the result handler read the same order.
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(context, url, params.cacheTime, params.cacheTime >= 0, false)));

			// False, from a failed status or from any exception, makes onPostExecute hide the
			// progress and show the pay error toast.
			return PaylistActivity.getPayResponse(this.activity).status.success;
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return false;
	}

	@Override
	protected final Object doInBackground(Object[] noParams) {
		return requestPay();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if((Boolean) result) {
			try {
				PayProcessor processor;
				// payType values other than 1 and 2 match no case, so nothing happens after a
				// successful request.
				switch(payType) {
				case 1:
					processor = new PayProcessor();
					// When the processor accepts the order, the first progress is replaced by an
					// authorisation progress dialog stored on the activity; a false return changes
					// no UI here.
					if (processor.pay(PaylistActivity.getPayResponse(activity).orderInfo, PaylistActivity.getHandler(activity), 1, activity)) {
						activity.hideProgress();
						PaylistActivity.setProgressDialog(activity, DialogUtil.showProgress(activity, null,
							activity.getString(R.string.alpay_auth_running), false));
					}
					break;
				case 2:
					activity.hideProgress();
					String orderInfo = PaylistActivity.getPayResponse(activity).orderInfo;
					String mode = "00";
					// A nonzero return opens a dialog whose buttons retry the payment or cancel it
					// through listeners holding this task.
					if (PayOrderHelper.startPay(activity, null, null, orderInfo, mode) != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(R.drawable.rpt_statistic).setTitle(R.string.payment_status)
							.setMessage(R.string.upay_auth_fail)
							.setPositiveButton(R.string.retry, new PayRetryListener(this))
							.setNegativeButton(R.string.cancel, new PayCancelListener(this));
						builder.create().show();
					}
				}
			}
			catch(Exception e){
				// An exception in either path only shows the pay error toast.
				Toast.makeText(activity, R.string.alpay_error,
					Toast.LENGTH_SHORT).show();
			}
		}
		else {
			activity.hideProgress();
			Toast.makeText(activity, R.string.alpay_error, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}
}
