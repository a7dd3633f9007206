/*
 * Reads the ActionItem extra from the activity's intent at construction and fetches that action's
 * item detail in the background. On the UI thread it rebinds the detail page with the result. Any
 * exception is printed and becomes a null result.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopDetailPageView;

/** Loads the activity's item again and shows it in its detail page; a failure keeps what is shown. */
public final class DetailRequestTask extends AsyncTask
{
	private final BaseActivity activity;
	private final ActionItem action;

	public DetailRequestTask(BaseActivity activity)
	{
		this.activity = activity;
		this.action = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		try
		{
			return DialogUtil.loadItemDetail(activity, action.actionParam);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result)
	{
		ItemDetail detail = (ItemDetail) result;
		// Binds only on a success status and only while the layout's first child is still a detail
		// page; otherwise the result is dropped.
		if(detail != null && detail.status.success && activity.mainLayout.getChildAt(0) instanceof WeShopDetailPageView)
			((WeShopDetailPageView) activity.mainLayout.getChildAt(0)).bindItem(activity, action, detail);
	}
}
