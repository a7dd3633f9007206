/*
 * Refresh hook for a module page that only redraws it through refreshContent, the same call
 * ModulePageContentUpdater ends with. Nothing is loaded again.
 */
package unnamed;

import cn.zhui.client3275282.view.ModulePageView;

public final class ModulePageRefreshCallback implements RefreshCallback
{   
    private ModulePageView view;
    
    public ModulePageRefreshCallback(ModulePageView view)
    {
        this.view = view;
    }
    
    @Override
    public final void refresh()
    {
        ModulePageView.refreshContent(view);
    }
}
