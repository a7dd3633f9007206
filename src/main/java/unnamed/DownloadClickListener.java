/*
 * Dialog button handler that starts the plugin download: it builds a horizontal, non-cancellable
 * progress dialog, stores it on the activity, shows it and starts ApkDownloadThread, which reports
 * progress through the activity's handler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;

public final class DownloadClickListener implements DialogInterface.OnClickListener
{
	final WeShopPayActivity activity;

	public DownloadClickListener(WeShopPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Each press creates a fresh progress dialog that replaces any earlier one stored on the
		// activity.
		WeShopPayActivity.setDownloadDialog(activity, new ProgressDialog(activity));
		WeShopPayActivity.getDownloadDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		WeShopPayActivity.getDownloadDialog(activity).setTitle(activity.getResources().getString(R.string.tag_tishi));
		WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.order_pay_nwecheck));
		WeShopPayActivity.getDownloadDialog(activity).setIndeterminate(false);// 设置进度条是否不明确
		WeShopPayActivity.getDownloadDialog(activity).setCancelable(false);// 设置进度条是否可以按退回键取消
		WeShopPayActivity.getDownloadDialog(activity).setCanceledOnTouchOutside(false);// 设置点击进度对话框外的区域对话框不消失

		WeShopPayActivity.getDownloadDialog(activity).setProgress(0);
		WeShopPayActivity.getDownloadDialog(activity).incrementProgressBy(1);
		WeShopPayActivity.getDownloadDialog(activity).show();
		// 下载进度
		new ApkDownloadThread(this).start();

		// Only the confirming dialog is dismissed here; the progress dialog stays up.
		dialog.dismiss();
	}
}
