package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityListLoadTask implements Runnable
{
	private CityItemClickListener clickListener;

	// constructor
	CityListLoadTask(CityItemClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public final void run()
	{
		try
		{
			// Runs on a worker thread and loads the children of the tapped city by its id.
			final CityListResult result = DialogUtil.loadCityList(
					WeShopSelectCityView.getActivity(clickListener.adapter.selectView),
					((CityItem) clickListener.adapter.cities.get(clickListener.position)).id);

			// If result.status.success is false, result.status.message is shown. If result.hasCityList
			// is false, the city_not_sell message is shown. Only when both are true does the next
			// level open. The dialogs are shown on the UI thread.
			if (!result.status.success)
			{
				WeShopSelectCityView.getActivity(this.clickListener.adapter.selectView).runOnUiThread(new Runnable()
				{
					public void run()
					{
						new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.selectView))
								.setIcon(R.drawable.exclamation)
								.setTitle(R.string.tag_tishi)
								.setMessage(result.status.message)
								.setNeutralButton(
										R.string.tag_ok,
										new CityLoadFailedDialogListener(CityListLoadTask.this)).show();
					}
				});
			}
			else if (result.hasCityList)
			{
				// 存放已选的城市
				WeShopSelectCityView.getPickedCities(this.clickListener.adapter.selectView).add(
						this.clickListener.adapter.cities.get(this.clickListener.position));

				// 跳转到BaseActivity
				Intent intent = new Intent(WeShopSelectCityView.getActivity(this.clickListener.adapter.selectView), BaseActivity.class);
				Bundle bundle = new Bundle();
				// Puts the chosen cities in front of the loaded list, so they fill the first rows
				// of the next screen, which opens one level deeper (getLevel + 1).
				result.cities.addAll(0, WeShopSelectCityView.getPickedCities(this.clickListener.adapter.selectView));
				bundle.putSerializable("cityListInfo", result);
				bundle.putInt("level",
						(WeShopSelectCityView.getLevel(this.clickListener.adapter.selectView) + 1));
				// The child gets a clone that includes the tapped city. Removing the last entry
				// afterwards restores this screen's list.
				bundle.putParcelableArrayList("preCity",
						(ArrayList) WeShopSelectCityView.getPickedCities(this.clickListener.adapter.selectView).clone());
				WeShopSelectCityView.getPickedCities(this.clickListener.adapter.selectView).remove(WeShopSelectCityView.getPickedCities(this.clickListener.adapter.selectView).size() - 1);
				intent.putExtras(bundle);
				ActionItem actionItem = new ActionItem();
				actionItem.actionType = ActionDispatcher.TYPE_REGION_PICKER;
				intent.putExtra("ActionItem", actionItem);
				WeShopSelectCityView.getActivity(this.clickListener.adapter.selectView).startActivityForResult(
						intent, 60234);
			}
			else
			{
				WeShopSelectCityView.getActivity(this.clickListener.adapter.selectView).runOnUiThread(new Runnable()
				{
					public void run()
					{
						new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.selectView))
								.setIcon(R.drawable.exclamation)
								.setTitle(R.string.tag_tishi)
								.setMessage(R.string.city_not_sell)
								.setNeutralButton(
										R.string.tag_ok,
										new CityUnavailableDialogListener(CityListLoadTask.this)).show();
					}
				});
			}
			// The dialog is dismissed on both the normal path and the exception path.
			WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.selectView).dismiss();
		}
		catch (Exception e)
		{
			WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.selectView).dismiss();
			e.printStackTrace();
		}
	}
}
