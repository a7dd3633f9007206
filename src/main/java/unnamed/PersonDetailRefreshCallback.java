/*
 * Refresh hook for a person page that redraws from the page data already on the view, through the
 * activity's showContentInfo. Nothing is fetched again.
 */
package unnamed;

import cn.zhui.client3275282.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback implements RefreshCallback
{    
    private PersonDetailPageView view;
    
    public PersonDetailRefreshCallback(PersonDetailPageView view)
    {
        this.view = view;
    }
    
    @Override
    public final void refresh()
    {
        PersonDetailPageView.getActivity(view).showContentInfo(PersonDetailPageView.getPageData(view)); 
    }   
}
