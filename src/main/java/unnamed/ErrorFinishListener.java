/*
 * Exit button of the load-error dialog. It finishes the activity that hosts the grid view of the
 * failed GridLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListGridView;

final class ErrorFinishListener implements DialogInterface.OnClickListener
{
    
    ErrorFinishListener(LoadErrorDialog dialog)
    {
        this.dialog = dialog;
    }
    
    private LoadErrorDialog dialog;
    public final void onClick(DialogInterface dialog, int which)
	{
        CListGridView.getActivity(this.dialog.owner.gridView).finish();
	}
}
