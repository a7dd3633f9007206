/*
 * Starts a PaylistPayTask for the tapped payment choice, prepared according to its pay type.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3275282.PaylistActivity;
import cn.zhui.client3275282.R;

final class PaylistPayOptionClickListener implements View.OnClickListener
{
	private int position;
	private PaylistPayOptionAdapter adapter;

	PaylistPayOptionClickListener(PaylistPayOptionAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{

		PaylistPayTask payTask;
		// Type 1 runs only when PayEnvironmentChecker passes and shows no progress dialog here;
		// type 2 first shows a paying dialog stored on the activity; other types do nothing.
		switch(((PaylistPayOption) adapter.items.get(position)).payType)
		{
		case 1:
			if(new PayEnvironmentChecker(adapter.activity).check())
			{
				// Each tap builds a new task, because an AsyncTask can execute only once.
				payTask = new PaylistPayTask(adapter.activity, adapter.activity.actionItem, adapter.context, ((PaylistPayOption) adapter.items.get(position)).payType);
				payTask.execute();
			}
			break;
		case 2:
			PaylistActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.order_progress_paying)));
			payTask = new PaylistPayTask(adapter.activity, adapter.activity.actionItem, adapter.context, ((PaylistPayOption) adapter.items.get(position)).payType);
			payTask.execute();
			break;
		}
	}
}
