/*
 * Adapter for the city picker list. It shows each CityItem's name in a recycled row and attaches
 * touch and click listeners that carry the adapter and the row position. The row background
 * depends on the picker level: at level 1 the first row is highlighted, at level 2 the first row
 * is highlighted and the second gets a half-transparent form of that color, and other rows use a
 * shape resource. The listeners and the load task read selectView and cities directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter
{
	final WeShopSelectCityView selectView;
	/**
	 * Holds CityItem entries; the constructor replaces this empty list with the caller's list, so
	 * both share one list.
	 */
	public ArrayList cities = new ArrayList();
	private LayoutInflater inflater;

	public CityListAdapter(WeShopSelectCityView selectView,
			Context context, ArrayList cities)
	{
		this.selectView = selectView;
		this.cities = cities;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount()
	{
		return cities.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return cities.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		CityItem cityItem = (CityItem) cities.get(position);

		// A null entry gets no setup, so convertView is returned as it came, which is null when
		// nothing is being recycled.
		if (cityItem != null)
		{
			CityViewHolder holder;

			// A new holder is built whenever the recycled view has no CityViewHolder tag, so a
			// view from another layout never gets the wrong holder.
			if ((convertView == null)
					|| (convertView.getTag() == null)
					|| (!(convertView.getTag() instanceof CityViewHolder)))
			{
				holder = new CityViewHolder(this, (byte) 0);
				convertView = inflater
						.inflate(R.layout.selectcity_list_item_layout, null);

				holder.nameText = ((TextView) convertView
						.findViewById(R.id.tv_cityname_id));
				convertView.setTag(holder);
			}
			else
			{
				holder = (CityViewHolder) convertView.getTag();
			}

			// An empty name leaves whatever text the recycled row showed before.
			if (!cityItem.name.equals(""))
			{
				holder.nameText.setText(cityItem.name);
			}

			// New listeners are made on every call so they hold this position, not the one the
			// recycled view had before.
			convertView.setOnTouchListener(new CityItemTouchListener(this, position));

			// 按当前等级设置前几项的背景
			switch (WeShopSelectCityView.getLevel(selectView))
			{
				case 1 :
					if (position == 0)
						convertView.setBackgroundResource(R.color.listitem_background_changeable);
					else
						convertView.setBackgroundResource(R.color.listitem_bgchangeable_shape);
					break;
				case 2 :
					if (position == 0)
						convertView.setBackgroundResource(R.color.listitem_background_changeable);
					else if (position == 1)
						convertView.setBackgroundColor(Color
								.parseColor(
										WeShopSelectCityView.getActivity(selectView).getString(R.color.listitem_background_changeable)
												.replace("#ff", "#7f")));
					else
					{
						convertView.setBackgroundResource(R.color.listitem_bgchangeable_shape);
					}
					break;
				default :
					convertView.setBackgroundResource(R.color.listitem_bgchangeable_shape);
					break;
			}

			convertView.setOnClickListener(new CityItemClickListener(this, position));
		}
		return convertView;
	}
}
