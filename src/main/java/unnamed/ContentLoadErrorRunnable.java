/*
 * Builds an alert from the failing loader's view and the exception, with the exception's message
 * as the dialog text. Retry runs the view's loadContent runnable again on a new thread; Close
 * passes a null listener, so it only dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ContentShowView;

/** Shows why the article failed to load, with Retry and Close. */
final class ContentLoadErrorRunnable implements Runnable
{
	private ContentShowView view;
	private Exception error;

	ContentLoadErrorRunnable(ContentLoadRunnable loader, Exception error)
	{
		this.view = loader.view;
		this.error = error;
	}

	@Override
	public final void run()
	{
		new AlertDialog.Builder(view.context).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(error.getMessage()).setPositiveButton(R.string.tag_retry, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Shown before the thread starts, so the progress dialog covers the whole reload.
				view.progressDialog.show();
				new Thread(view.loadContent).start();
			}
		}).setNegativeButton(R.string.tag_close, null).show();
	}
}
