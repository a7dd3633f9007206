package unnamed;

import android.widget.TextView;

/** The name label of a region row; it is stored as the row's tag. */
final class CityViewHolder
{
	TextView nameText;

	CityViewHolder(CityListAdapter adapter, byte unused)
	{
	}
}
