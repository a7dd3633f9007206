/*
 * Holds the caption and pay type of one entry listed by WeShopPayOptionAdapter.
 */
package unnamed;

import cn.zhui.client3275282.WeShopPayActivity;

public final class WeShopPayOption
{
	String label;
	int payType;

	public WeShopPayOption(WeShopPayActivity activity, String label, int payType)
	{
		this.label = label;
		this.payType = payType;
	}
}
