/*
 * Retry button of the load-error dialog. It shows the progress dialog again and reruns the grid's
 * load task on a new thread. Page index and request are left as they were, so the same page is
 * fetched again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListGridView;

final class ErrorRetryListener implements DialogInterface.OnClickListener
{
    
    ErrorRetryListener(LoadErrorDialog dialog)
    {
        this.dialog = dialog;
    }
    
    private LoadErrorDialog dialog;

    public final void onClick(DialogInterface dialog, int which)
	{
        CListGridView.getProgressDialog(this.dialog.owner.gridView).show();
        new Thread(CListGridView.getLoadTask(this.dialog.owner.gridView)).start();
	}
}
