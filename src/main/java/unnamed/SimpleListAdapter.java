package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** Rows of the layout, each view filled with the text of its key. */
public final class SimpleListAdapter extends SimpleAdapter
{
	public SimpleListAdapter(Context context, List<? extends Map<String, ?>> data, int layout, String[] from, int[] to)
	{
		super(context, data, layout, from, to);
	}
}
