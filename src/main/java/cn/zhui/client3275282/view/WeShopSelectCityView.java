package cn.zhui.client3275282.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.SelectCityResultListener;

/**
 * A level of the region picker (0 provinces, 1 cities, 2 districts): the regions picked above this
 * level head the list, then this level's regions. A pick is passed up through every level.
 */
public class WeShopSelectCityView extends ListView
{
	private BaseActivity activity;
	private int level;
	private ProgressDialog progressDialog;
	/** The regions picked above this level, province first. */
	private ArrayList picked;

	public WeShopSelectCityView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, CityListResult cityListInfo, int level, ArrayList preCity)
	{
		this.activity = activity;
		this.level = level;
		picked = preCity == null ? new ArrayList() : preCity;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.page_loading));
		setAdapter(new CityListAdapter(this, activity, cityListInfo.cities));
		activity.addActivityResultListener(new SelectCityResultListener(this));
	}

	public static BaseActivity getActivity(WeShopSelectCityView v)
	{
		return v.activity;
	}

	public static int getLevel(WeShopSelectCityView v)
	{
		return v.level;
	}

	public static Dialog getProgressDialog(WeShopSelectCityView v)
	{
		return v.progressDialog;
	}

	public static ArrayList getPickedCities(WeShopSelectCityView v)
	{
		return v.picked;
	}
}
