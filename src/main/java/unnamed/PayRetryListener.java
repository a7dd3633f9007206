package unnamed;

import android.content.DialogInterface;

/** Retry: asks the server for the UnionPay trade number again and starts the plug-in anew. */
final class PayRetryListener implements DialogInterface.OnClickListener
{
	private PaylistPayTask task;

	PayRetryListener(PaylistPayTask task)
	{
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		new PaylistPayTask(task.activity, task.activity.actionItem, task.activity, 2).execute();
	}
}
