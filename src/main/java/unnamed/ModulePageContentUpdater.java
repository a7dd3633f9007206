/*
 * Shows a loaded module page. Page data with html goes into the web view, using the server URL as
 * base. Otherwise the web view is hidden and the background view gets the page's color, image and
 * rendered content. Both paths end with refreshContent.
 */
package unnamed;

import cn.zhui.client3275282.view.ModulePageView;

public final class ModulePageContentUpdater implements Runnable
{
    private ModulePageView view;
    
    public ModulePageContentUpdater(ModulePageView view)
    {
        this.view = view;
    }
    
    @Override
    public final void run()
    {
        if (!ModulePageView.getPageData(view).html.equals(""))
        {
            // 8 is View.GONE and 0 is View.VISIBLE.
            ModulePageView.getBackgroundView(view).setVisibility(8);
            ModulePageView.getWebView(view).setVisibility(0);
            // This branch leaves the loading flag set, and ModulePageWebViewClient clears it in
            // onPageFinished.
            ModulePageView.getWebView(view).loadDataWithBaseURL(UrlHelper.getServerUrl(ModulePageView.getActivity(view), ""), ModulePageView.getPageData(view).html, "text/html", "utf-8", "");
        }
        else
        {
            ModulePageView.getWebView(view).setVisibility(8);
            ModulePageView.getBackgroundView(view).setVisibility(0);
            // A color value of 0 leaves the current background untouched.
            if (ModulePageView.getPageData(view).backgroundColor != 0)
            {
                ModulePageView.getBackgroundView(view).setBackgroundColor(ModulePageView.getPageData(view).backgroundColor);
            }
            
            // The image url is checked for null as well as empty, but html above must be non-null.
            if (ModulePageView.getPageData(view).imageUrl != null && !ModulePageView.getPageData(view).imageUrl.equals(""))
            {
                new BackgroundImageLoadTask(ModulePageView.getActivity(view), ModulePageView.getBackgroundView(view), ModulePageView.getPageData(view).imageUrl).execute();
            }

            ModulePageView.getRenderer(view).render(ModulePageView.getPageData(view), ModulePageView.getActivity(view));
            ModulePageView.setLoading(view, false);
        }
        ModulePageView.refreshContent(view);
    }   
}
