/*
 * Holds the caption and pay type of one entry listed by PaylistPayOptionAdapter.
 */
package unnamed;

import cn.zhui.client3275282.PaylistActivity;

public final class PaylistPayOption
{
	String label;
	int payType;

	public PaylistPayOption(PaylistActivity activity, String label, int payType)
	{
		this.label = label;
		this.payType = payType;
	}
}
