/*
 * Retry button of the module page error dialog, which shows the loading dialog again and runs the
 * page's loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.ModulePageView;

final class ModulePageErrorRetryListener implements DialogInterface.OnClickListener
{
    private ModulePageErrorDialog parent;
    
    ModulePageErrorRetryListener(ModulePageErrorDialog parent)
    {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The show call is made before the thread starts, so it comes before the loader can reach
        // its dismiss.
        ModulePageView.getLoadingDialog(parent.loader.view).show();
        new Thread(ModulePageView.getLoader(parent.loader.view)).start();
    }
}
