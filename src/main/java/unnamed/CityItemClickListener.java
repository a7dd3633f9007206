/*
 * Handles a tap on a row of the city picker. Rows whose position is at or past the current level
 * are cities: below level 2 a worker thread loads the next level, and at level 2 the city is added
 * to the picked list and returned with result 10000. The rows before that are the first rows,
 * which CityListLoadTask fills with cities already chosen. Position 1 closes the screen, and
 * position 0 closes it too, setting result 10001 first at level 2.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3275282.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener
{
	final CityListAdapter adapter;
	final int position;

	CityItemClickListener(CityListAdapter adapter, int position)
	{
		this.adapter = adapter; // 城市适配器
		this.position = position; // 点击的条目序号
	}

	@Override
	public final void onClick(View v)
	{
		// 显示加载对话框
		WeShopSelectCityView.getProgressDialog(this.adapter.selectView).show();

		// 点击的条目序号不小于当前等级
		if (position >= WeShopSelectCityView.getLevel(this.adapter.selectView))
		{
			// 当前等级小于2时加载下一级城市
			if (WeShopSelectCityView.getLevel(this.adapter.selectView) < 2)
			{
				// CityListLoadTask reads adapter and position from this listener. Returning here
				// skips the dismiss at the end, so the dialog stays up while the load runs.
				new Thread(new CityListLoadTask(this)).start();
				// The load closes the loading dialog when it ends.
				return;
			}
			else
			{
				// 添加所选城市到已选列表中
				WeShopSelectCityView.getPickedCities(this.adapter.selectView).add(
						adapter.cities.get(position));

				// The picked list, now ending with this city, goes back as "preCity";
				// SelectCityResultListener on earlier screens passes the same 10000 result up.
				Intent intent = new Intent();
				// 创建一个Bundle对象
				Bundle bundle = new Bundle();
				// 存放Bundle对象
				bundle.putParcelableArrayList("preCity",
						WeShopSelectCityView.getPickedCities(this.adapter.selectView));
				// 将Bundle压入Intent
				intent.putExtras(bundle);
				WeShopSelectCityView.getActivity(this.adapter.selectView)
						.setResult(10000, intent);
				WeShopSelectCityView.getActivity(this.adapter.selectView).finish();
			}
		}
		else if (position == 1)
		{
			WeShopSelectCityView.getActivity(this.adapter.selectView).finish();
		}
		else if (position == 0)
		{
			// 如果当前等级为2
			if (WeShopSelectCityView.getLevel(this.adapter.selectView) == 2)
			{
				WeShopSelectCityView.getActivity(this.adapter.selectView).setResult(10001);
			}
			WeShopSelectCityView.getActivity(this.adapter.selectView).finish();
		}
		// 关闭加载对话框
		WeShopSelectCityView.getProgressDialog(this.adapter.selectView).dismiss();
	}
}
