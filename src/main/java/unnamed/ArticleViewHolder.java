package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of an article card, and the colour of its tag. */
final class ArticleViewHolder
{
	ImageView imageView;
	TextView titleView;
	RelativeLayout background;
	TextView tagView;
	TextView priceView;
	TextView oldPriceView;
	int tagColor;

	ArticleViewHolder(ArticleListAdapter adapter, byte kind)
	{
	}
}
