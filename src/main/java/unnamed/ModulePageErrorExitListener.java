/*
 * Cancel button of the module page error dialog, which finishes the activity hosting the page so
 * the user leaves it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.ModulePageView;

final class ModulePageErrorExitListener implements DialogInterface.OnClickListener
{    
    private ModulePageErrorDialog parent;
    
    ModulePageErrorExitListener(ModulePageErrorDialog parent)
    {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ModulePageView.getActivity(parent.loader.view).finish();
    }
}
