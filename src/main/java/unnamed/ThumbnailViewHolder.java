package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a gallery row shown as a big image with title and summary. */
final class ThumbnailViewHolder
{
	ImageView image;
	TextView title;
	TextView summary;

	ThumbnailViewHolder(BannerAdapter adapter, byte kind)
	{
	}
}
