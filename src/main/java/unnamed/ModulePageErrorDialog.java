package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.view.ModulePageView;

/**
 * Shows the exception message in a dialog. The positive button retries the loader, and the
 * negative button closes the activity.
 */
final class ModulePageErrorDialog implements Runnable
{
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
        new AlertDialog.Builder(ModulePageView.getActivity(loader.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new ModulePageErrorRetryListener(this)).setNegativeButton(2131165275, new ModulePageErrorExitListener(this)).show();
    }
}
