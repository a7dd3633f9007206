// Stand-in for the Alipay client SDK's pay call, outside code that no registry serves (see README, stubs/).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay client SDK's pay call: it makes no payment and answers as the SDK does
 * for a payment the payer did not make (status 6001, no signed result). Only a test's own call
 * may set another answer.
 */
public class PayTask
{
	public static final String NOT_PAID = "resultStatus={6001};memo={操作已经取消。};result={}";
	/** What pay answers. */
	public static String answer = NOT_PAID;

	public PayTask(Activity activity)
	{
	}

	/** Pays the signed order; answers "resultStatus={...};memo={...};result={...}". */
	public String pay(String orderInfo, boolean showLoading)
	{
		return answer;
	}
}
