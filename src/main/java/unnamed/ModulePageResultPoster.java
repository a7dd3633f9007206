/*
 * Carries an unsuccessful load result from ModulePageLoader's thread to the UI handler. There run
 * passes it to the view's showResult along with the page's activity.
 */
package unnamed;

import cn.zhui.client3275282.view.ModulePageView;

final class ModulePageResultPoster implements Runnable
{
    private LoadResult result;
    private ModulePageLoader loader;
    
    ModulePageResultPoster(ModulePageLoader loader, LoadResult result)
    {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run()
    {
        loader.view.showResult(ModulePageView.getActivity(loader.view), this.result);
    }   
}
