/*
 * List adapter over the activity's payOptions that shows each entry as an icon and caption and
 * attaches a WeShopPayOptionClickListener, which reads items, context and activity back from this
 * adapter. The list reference is shared with the activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;

import java.util.ArrayList;

public final class WeShopPayOptionAdapter extends BaseAdapter
{
	ArrayList items;
	Context context;
	private LayoutInflater inflater;
	final WeShopPayActivity activity;

	public WeShopPayOptionAdapter(WeShopPayActivity activity, Context context)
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

		// Types 3 and 4 reuse the paylogo_1 and paylogo_2 icons; type 5 and every other type map
		// to paylogo_<type>, so type 6 looks up paylogo_6. getIdentifier gives 0 when the drawable
		// is missing.
		if(((WeShopPayOption) items.get(position)).payType == 3)
			iconImage.setImageResource(activity.getResources().getIdentifier("paylogo_1", "drawable", activity.getPackageName()));
		else if(((WeShopPayOption) items.get(position)).payType == 4)
			iconImage.setImageResource(activity.getResources().getIdentifier("paylogo_2", "drawable", activity.getPackageName()));
		else if(((WeShopPayOption) items.get(position)).payType == 5)
			iconImage.setImageResource(activity.getResources().getIdentifier("paylogo_5", "drawable", activity.getPackageName()));
		else
			iconImage.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((WeShopPayOption) items.get(position)).payType, "drawable", activity.getPackageName()));

		captionText.setText(((WeShopPayOption) items.get(position)).label);

		view.setOnClickListener(new WeShopPayOptionClickListener(this, position));

		return view;
	}

}
