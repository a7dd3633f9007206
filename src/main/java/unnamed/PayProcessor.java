package unnamed;

import android.app.Activity;
import android.os.Handler;

/** Pays an order through the Alipay SDK, on a thread of its own, and hands the SDK's answer to a handler. */
public final class PayProcessor
{
	/** Starts paying the signed order; the answer comes to the handler as a message of the given what. */
	public boolean pay(final String orderInfo, final Handler handler, final int what, final Activity activity)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				handler.sendMessage(handler.obtainMessage(what, new com.alipay.sdk.app.PayTask(activity).pay(orderInfo, true)));
			}
		}.start();
		return true;
	}
}
