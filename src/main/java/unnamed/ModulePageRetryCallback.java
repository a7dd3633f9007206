/*
 * Does the same as ModulePageReloadCallback: onReload calls ModulePageView.reloadContent on the
 * stored view.
 */
package unnamed;

import cn.zhui.client3275282.view.ModulePageView;

public final class ModulePageRetryCallback implements ReloadCallback
{
    private ModulePageView view;
    
    public ModulePageRetryCallback(ModulePageView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onReload()
    {
        ModulePageView.reloadContent(view);
    }
}
