package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a gallery row shown as a price card. */
final class BannerViewHolder
{
	ImageView image;
	TextView title;
	TextView price;
	TextView marketPrice;

	BannerViewHolder(BannerAdapter adapter, byte kind)
	{
	}
}
