package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.WeShopPayActivity;

/** Pay again: asks the server for the order's UnionPay trade number and starts the plug-in anew. */
final class PositiveClickListener implements DialogInterface.OnClickListener
{
	private PayTask task;

	PositiveClickListener(PayTask task)
	{
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		new PayTask(task.activity, WeShopPayActivity.getTidList(task.activity), WeShopPayActivity.getTid(task.activity), task.activity, 2).execute();
	}
}
