/*
 * List adapter over the activity's payOptions that shows each entry as an icon and caption and
 * attaches a PaylistPayOptionClickListener, which reads items, context and activity back from this
 * adapter. The list reference is shared with the activity, so entries added there appear once the
 * list is refreshed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.PaylistActivity;
import cn.zhui.client3275282.R;

import java.util.ArrayList;

public final class PaylistPayOptionAdapter extends BaseAdapter
{
	ArrayList items;
	Context context;
	private LayoutInflater inflater;
	final PaylistActivity activity;

	public PaylistPayOptionAdapter(PaylistActivity activity, Context context)
	{
		this.activity = activity;
		this.items = activity.payOptions;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on each call and convertView is not reused.
		View view = inflater.inflate(R.layout.payoption_item, null);

		ImageView iconImage = (ImageView) view.findViewById(R.id.IActionItem);
		TextView captionText = (TextView) view.findViewById(R.id.SActionItem);

		// The icon is looked up by name, so pay type 2 finds drawable paylogo_2; getIdentifier
		// gives 0 when no such drawable exists.
		iconImage.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PaylistPayOption) items.get(position)).payType, "drawable", activity.getPackageName()));
		captionText.setText(((PaylistPayOption) items.get(position)).label);

		view.setOnClickListener(new PaylistPayOptionClickListener(this, position));

		return view;
	}

}
