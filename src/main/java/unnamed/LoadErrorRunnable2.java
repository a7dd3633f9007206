package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3275282.view.ContentShowView;

/** Shows why the article failed to load, with Retry and Close. */
final class LoadErrorRunnable2 implements Runnable
{
	private ContentShowView view;
	private Exception error;

	LoadErrorRunnable2(ContentLoadRunnable loader, Exception error)
	{
		this.view = loader.view;
		this.error = error;
	}

	@Override
	public final void run()
	{
		new AlertDialog.Builder(view.context).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				view.progressDialog.show();
				new Thread(view.loadContent).start();
			}
		}).setNegativeButton(2131165225, null).show();
	}
}
