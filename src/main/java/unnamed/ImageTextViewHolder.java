package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an image and text cell of the article grid. */
final class ImageTextViewHolder
{
	ImageView imageView;
	TextView titleView;
	TextView priceView;

	ImageTextViewHolder(ArticleListAdapter adapter, byte kind)
	{
	}
}
