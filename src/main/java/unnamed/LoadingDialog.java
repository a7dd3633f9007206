/*
 * ProgressDialog preset with the page-loading message and cancelable by the user; the constructor
 * is private, so instances come only from create.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** The dialog shown while a page loads. */
public final class LoadingDialog extends ProgressDialog
{
	private LoadingDialog(Context context)
	{
		super(context);
	}

	public static LoadingDialog create(Context context)
	{
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(cn.zhui.client3275282.R.string.page_loading));
		dialog.setCancelable(true);
		return dialog;
	}
}
