package unnamed;

import android.widget.TextView;

/** The views of the order detail's summary row. */
final class OrderSummaryHolder
{
	TextView line1;
	TextView line2;
	TextView line3;
	TextView total;
	TextView discount;

	OrderSummaryHolder(OrderDetailAdapter adapter)
	{
	}
}
