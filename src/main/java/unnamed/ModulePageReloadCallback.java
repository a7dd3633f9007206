/*
 * Reload hook for a module page that hands straight to ModulePageView.reloadContent and holds no
 * state beyond the view.
 */
package unnamed;

import cn.zhui.client3275282.view.ModulePageView;

public final class ModulePageReloadCallback implements ReloadCallback
{
    private ModulePageView view;
    
    public ModulePageReloadCallback(ModulePageView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onReload()
    {
        ModulePageView.reloadContent(view);
        
    }   
}
