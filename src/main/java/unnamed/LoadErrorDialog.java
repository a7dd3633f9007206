/*
 * Posted by GridLoadTask after an exception. It shows an alert carrying the exception's message,
 * with retry and exit buttons that act on the same load task's grid view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGridView;

final class LoadErrorDialog implements Runnable
{
    final GridLoadTask owner;

    LoadErrorDialog(GridLoadTask task, Exception e)
    {
        this.owner = task;
        error = e;
    }
    
    private Exception error;
    public final void run()
    {
		// Any exception while building or showing the alert is dropped, and the user then sees no
		// dialog.
		try
		{
            new AlertDialog.Builder(CListGridView.getActivity(this.owner.gridView)).setIcon(R.drawable.warning_down)
                .setTitle(R.string.exception_title).setMessage(this.error.getMessage())
                .setPositiveButton(R.string.retry, new ErrorRetryListener(this))
                .setNegativeButton(R.string.exit, new ErrorFinishListener(this))
                .show();
		}
		catch(Exception e)
		{
		}
    }
}
