/*
 * Retry button of the action error dialog: shows the view's progress dialog again and reruns the
 * view's load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.ActionView;

final class RetryClickListener
implements DialogInterface.OnClickListener
{
    private ErrorDialogRunnable owner;

    RetryClickListener(ErrorDialogRunnable p3)
    {
        this.owner = p3;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        ActionView.getProgressDialog(this.owner.owner.view).show();
        new Thread(ActionView.getLoadRunnable(this.owner.owner.view)).start();
    }
}
