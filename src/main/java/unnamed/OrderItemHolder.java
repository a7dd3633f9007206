package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an item row of the order detail. */
final class OrderItemHolder
{
	ImageView image;
	TextView statusText;
	TextView nameText;
	TextView detailText;
	TextView priceText;
	TextView countText;
	TextView actionButton1;
	TextView actionButton2;

	OrderItemHolder(OrderDetailAdapter adapter)
	{
	}
}
