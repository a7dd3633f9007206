package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one entry of the gallery's menu. */
final class TextViewHolder
{
	TextView text;
	ImageView icon;

	TextViewHolder(TextListAdapter adapter)
	{
	}
}
