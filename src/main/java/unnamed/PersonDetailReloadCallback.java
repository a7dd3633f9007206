/*
 * Reload hook for a person page that hands straight to PersonDetailPageView.reloadPerson with the
 * view and its activity.
 */
package unnamed;

import cn.zhui.client3275282.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements ReloadCallback
{    
    private PersonDetailPageView view;
    
    public PersonDetailReloadCallback(PersonDetailPageView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onReload()
    {
        PersonDetailPageView.reloadPerson(this.view, PersonDetailPageView.getActivity(this.view));
    }
}
