/*
 * Retry button of the load error dialog: marks the activity as loading, then starts its load
 * runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.main;

final class LoadRetryClickListener
implements DialogInterface.OnClickListener
{
    private LoadErrorRunnable owner;

    LoadRetryClickListener(LoadErrorRunnable p3)
    {
        this.owner = p3;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        DialogUtil.log("loadContent Start 4");
        // The flag is set before the thread starts, which is what LocationUpdateListener's
        // isLoading check relies on.
        main.setLoading(this.owner.activity, true);
        new Thread(main.getLoadRunnable(this.owner.activity)).start();
    }
}
