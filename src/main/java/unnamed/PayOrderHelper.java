package unnamed;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/** Starts the UnionPay plug-in on an order's trade number. */
public final class PayOrderHelper
{
	/** 0 when the plug-in started; its answer then comes to the activity's onActivityResult. */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode)
	{
		return UPPayAssistEx.startPay(activity, spId, sysProvider, orderInfo, mode);
	}
}
