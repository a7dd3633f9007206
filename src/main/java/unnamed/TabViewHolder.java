package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one tab of the article grid. */
final class TabViewHolder
{
	TextView titleView;
	ImageView iconView;

	TabViewHolder(TabListAdapter adapter)
	{
	}
}
