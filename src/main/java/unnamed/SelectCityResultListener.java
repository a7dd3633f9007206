/*
 * Passes on results from a deeper city screen opened with request 60234. A 10000 result, meaning a
 * city was picked, is passed up with its data and this screen closes; 10001 closes it without a
 * result; anything else is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.view.WeShopSelectCityView;

// 处理下级城市页面返回的结果
public final class SelectCityResultListener implements ActivityResultListener
{
	private WeShopSelectCityView cityView;

	public SelectCityResultListener(WeShopSelectCityView cityView)
	{
		this.cityView = cityView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if ((requestCode == 60234) && (resultCode == 10000))
		{
			WeShopSelectCityView.getActivity(this.cityView).setResult(10000, data);
			WeShopSelectCityView.getActivity(this.cityView).finish();
		}
		else if ((requestCode == 60234) && (resultCode == 10001))
		{
			WeShopSelectCityView.getActivity(this.cityView).finish();
		}
	}
}
