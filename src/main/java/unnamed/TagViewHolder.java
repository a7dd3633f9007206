package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one navigation tag of the image grid. */
final class TagViewHolder
{
	TextView text;
	ImageView icon;

	TagViewHolder(TagListAdapter adapter)
	{
	}
}
