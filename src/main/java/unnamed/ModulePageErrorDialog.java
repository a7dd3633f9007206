/*
 * Runnable that ModulePageLoader posts when loading throws. It shows the exception message with a
 * retry button that restarts loading and a cancel button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable
{
    /**
     * Package-visible so the two button listeners can reach the page view.
     */
    final ModulePageLoader loader;    
    private Exception error;
    
    ModulePageErrorDialog(ModulePageLoader loader, Exception error)
    {
        this.loader = loader;
        this.error = error;
    }
    
    @Override
    public final void run()
    {
        new AlertDialog.Builder(ModulePageView.getActivity(loader.view)).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(this.error.getMessage()).setPositiveButton(R.string.tag_retry, new ModulePageErrorRetryListener(this)).setNegativeButton(R.string.load_cancel, new ModulePageErrorExitListener(this)).show();
    }
}
