// Stand-in for the UnionPay client SDK's pay call, outside code that no registry serves (see README, stubs/).
package com.unionpay;

import android.content.Context;

/**
 * Stand-in for the UnionPay client SDK's pay call: the UnionPay pay plug-in is not on this
 * device, so no payment starts and the call answers as the SDK does then.
 */
public class UPPayAssistEx
{
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NOT_FOUND = -1;

	/** Starts the plug-in on the order's trade number; PLUGIN_VALID when it started. */
	public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode)
	{
		return PLUGIN_NOT_FOUND;
	}
}
