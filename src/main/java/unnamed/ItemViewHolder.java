package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu bar item. */
final class ItemViewHolder
{
	ImageView icon;
	TextView label;

	ItemViewHolder(ActionListAdapter adapter)
	{
	}
}
