/*
 * Updates the payment activity's download dialog from messages handled on the given looper: 0 sets
 * the range, 1 the progress, 2 starts the install and -1 shows the error.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;

public final class DownloadProgressHandler extends Handler
{
	private WeShopPayActivity activity;

	public DownloadProgressHandler(WeShopPayActivity activity, Looper looper)
	{
		super(looper);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// While the handling thread is interrupted the switch is skipped, though the base handler
		// still gets the message.
		if(!Thread.currentThread().isInterrupted())
		{
			Log.i("msg what", String.valueOf(msg.what));
			switch(msg.what)
			{
			case 0:
				WeShopPayActivity.getDownloadDialog(activity).setMax(100);
				break;
			case 1:
				// The percentage is multiplied in long before dividing: 512000 of 2048000 bytes
				// gives 51200000 / 2048000 = 25.
				int progress = (int) (activity.downloadedSize * 100L / activity.fileSize);
				WeShopPayActivity.getDownloadDialog(activity).setProgress(progress);

				break;
			case 2:
				WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.order_pay_nwatch));
				// The install expects the downloaded file under the activity's download directory,
				// named umspay.apk.
				WeShopPayActivity.installApk(activity, activity.downloadDir + "/umspay.apk");
				break;

			case -1:
				String error = msg.getData().getString("error");
				WeShopPayActivity.getDownloadDialog(activity).setMessage(error);
				// The download has stopped, so the back key may close the dialog.
				WeShopPayActivity.getDownloadDialog(activity).setCancelable(true);
				break;
			}
		}
		super.handleMessage(msg);
	}
}
