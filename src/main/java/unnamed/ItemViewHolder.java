package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu bar or image viewer bar item. */
final class ItemViewHolder
{
	ImageView icon;
	TextView label;

	ItemViewHolder(ActionListAdapter adapter)
	{
	}

	ItemViewHolder(ItemAdapter adapter)
	{
	}
}
