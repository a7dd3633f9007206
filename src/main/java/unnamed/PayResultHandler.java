/*
 * Handles payment results sent as messages with what 1 and the result text in obj. It hides the
 * progress, checks the signature against the order's verify key, then finishes the pay list on
 * status 9000 or shows an error dialog chosen by the status code. Messages with other codes only
 * reach the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3275282.PaylistActivity;
import cn.zhui.client3275282.R;

public final class PayResultHandler extends Handler {
	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity paylistActivity) {
		super();
		activity = paylistActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String info = (String) msg.obj;
			switch (msg.what) {
			case 1:
				activity.hideProgress();
				try {
					// For text such as resultStatus={9000};..., start lands on the opening brace
					// and end on the first closing brace after it, so resultStatus becomes {9000}
					// with its braces.
					int start = info.indexOf("resultStatus=");
					start += "resultStatus=".length();
					int end = info.indexOf("}", start);
					String resultStatus = info.substring(start, end + 1);

					PayResultParser resultParser = new PayResultParser(info);
					// The signature check comes first, so a result of 1 shows the sign-failure
					// dialog even when the status is 9000.
					if(resultParser.checkSign(PaylistActivity.getPayResponse(activity).verifyKey) == 1){
						DialogUtil.showDialog(activity, activity.getString(R.string.payment_status),
							activity.getResources().getString(R.string.alpay_error_sign_failed),
							android.R.drawable.ic_dialog_alert);
					}
					else if(resultStatus.equals("{9000}")){
						// Success returns the action item's uiControl as the result code.
						activity.setResult(activity.actionItem.uiControl);
						activity.finish();
					}
					else{
						// the error text is looked up from the status code, e.g. alpay_error_4000
						DialogUtil.showDialog(activity, activity.getString(R.string.payment_status),
							activity.getString(activity.getResources().getIdentifier("alpay_error_" + resultStatus.substring(1, resultStatus.length() - 1), "string", activity.getPackageName())),
							R.drawable.ic_dialog);
					}
				}
				catch (Exception e) {
					// Any failure while parsing or looking up the text, such as a status with no
					// matching string resource, shows the raw result text instead.
					e.printStackTrace();
					DialogUtil.showDialog(activity, activity.getString(R.string.payment_status),
						info, R.drawable.ic_dialog);
				}
				break;
			}
			super.handleMessage(msg);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
