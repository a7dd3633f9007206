/*
 * Negative button of the action error dialog: finishes the activity hosting the action view,
 * reached through ErrorDialogRunnable's ActionRunner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.ActionView;

final class ErrorDialogExitListener
implements DialogInterface.OnClickListener
{
    private ErrorDialogRunnable owner;

    ErrorDialogExitListener(ErrorDialogRunnable p3)
    {
        this.owner = p3;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        ActionView.getActivity(this.owner.owner.view).finish();
    }
}
