/*
 * Caches the five text views of one address row, so ReceiverAddressAdapter refills a recycled row
 * without looking them up.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder
{
	TextView nameText;
	TextView phoneText;
	TextView addressText;
	TextView zipText;
	TextView defaultFlagText;

	ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view)
	{
	}
}
