/*
 * Starts a PayTask for the tapped payment choice with the activity's main order id and sub-order
 * list, prepared according to the option's pay type.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;

final class WeShopPayOptionClickListener implements View.OnClickListener
{
	private int position;
	private WeShopPayOptionAdapter adapter;

	WeShopPayOptionClickListener(WeShopPayOptionAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{

		PayTask payTask;
		// Type 1 runs only if PayEnvironmentChecker passes and shows no dialog here; types 2 and 5
		// show the paying message, types 3 and 4 a different progress message; other types do
		// nothing.
		switch(((WeShopPayOption) adapter.items.get(position)).payType)
		{
		case 1:
			if(new PayEnvironmentChecker(adapter.activity).check())
			{
				// Each tap builds a new PayTask, because an AsyncTask can execute only once.
				payTask = new PayTask(adapter.activity, WeShopPayActivity.getTidList(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((WeShopPayOption) adapter.items.get(position)).payType);
				payTask.execute();
			}
			break;
		case 2:
			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.order_progress_paying)));
			payTask = new PayTask(adapter.activity, WeShopPayActivity.getTidList(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((WeShopPayOption) adapter.items.get(position)).payType);
			payTask.execute();
			break;
		case 3:
			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.weixin_pay_progress)));
			payTask = new PayTask(adapter.activity, WeShopPayActivity.getTidList(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((WeShopPayOption) adapter.items.get(position)).payType);
			payTask.execute();
			break;
		case 4:
			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.weixin_pay_progress)));
			payTask = new PayTask(adapter.activity, WeShopPayActivity.getTidList(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((WeShopPayOption) adapter.items.get(position)).payType);
			payTask.execute();
			break;
		case 5:
			// 检查支付插件，未安装时提示下载
			WeShopPayActivity.setPluginInstalled(adapter.activity, WeShopPayActivity.checkPluginInstalled(adapter.activity, adapter.activity, adapter.activity.getString(R.string.plugin_needed)));

			// The check result stored just above is read back here; without the plugin no PayTask
			// starts, and the activity shows its plugin download dialog instead.
			if(WeShopPayActivity.isPluginInstalled(adapter.activity))
			{
				WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.order_progress_paying)));
				payTask = new PayTask(adapter.activity, WeShopPayActivity.getTidList(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((WeShopPayOption) adapter.items.get(position)).payType);
				payTask.execute();
			}
			else
				adapter.activity.showPluginDownloadDialog();
		}

	}
}
