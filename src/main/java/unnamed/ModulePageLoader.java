/*
 * Background loader for a module page, run on a new thread each time. A loading flag on the view
 * makes a run that starts during another one do nothing. Success hands off to onLoadComplete. An
 * unsuccessful result goes to showResult through the UI handler, and an exception goes to an error
 * dialog through the error handler.
 */
package unnamed;

import cn.zhui.client3275282.view.ModulePageView;

public final class ModulePageLoader implements Runnable
{   
    final ModulePageView view;    
    
    public ModulePageLoader(ModulePageView view)
    {
        this.view = view;
    }
    
    @Override
    public final void run()
    {
        try
        {
            if (!ModulePageView.isLoading(view))
            {
                ModulePageView.setLoading(view, true);
                ModulePageView.setPageData(view, DialogUtil.loadModulePage(ModulePageView.getActivity(view), ModulePageView.getUrl(view), ModulePageView.getParams(view)));
                if (ModulePageView.getPageData(view).result.success)
                {
                    // On success the loading flag stays set here. ModulePageContentUpdater or
                    // ModulePageWebViewClient.onPageFinished clears it later.
                    ModulePageView.onLoadComplete(view);
                    ModulePageView.getLoadingDialog(view).dismiss();
                    return;
                }
                
                LoadResult result = ModulePageView.getPageData(view).result;
                ModulePageView.setLoading(view, false);
                ModulePageView.getLoadingDialog(view).dismiss();
                ModulePageView.getUiHandler(view).post(new ModulePageResultPoster(this, result));

            }
        }
        catch (Exception e)
        {
            // Exceptions from loading and from onLoadComplete both land here, so the flag is
            // cleared and the dialog dismissed before the error is posted.
            e.printStackTrace();
            ModulePageView.setLoading(view, false);
            ModulePageView.getLoadingDialog(view).dismiss();
            ModulePageView.getErrorHandler(view).post(new ModulePageErrorDialog(this, e));
        }
        
    }
}
