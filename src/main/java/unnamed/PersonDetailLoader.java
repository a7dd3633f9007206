/*
 * Background loader for a person detail page, started on a new thread. A loading flag on the view
 * makes a run during another load do nothing. It fetches the page with DialogUtil.loadUserPage and
 * stores it on the view, then clears the flag and dismisses the loading dialog on every outcome. A
 * failed status goes to showResult through the view's handler, an exception goes to an error
 * dialog through the same handler, and success goes to showPerson.
 */
package unnamed;

import cn.zhui.client3275282.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable
{
    final PersonDetailPageView view;
    
    public PersonDetailLoader(PersonDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        // When the flag is already set nothing happens, and the loading dialog is not dismissed
        // here.
        if (!PersonDetailPageView.isLoading(view))
        {
            PersonDetailPageView.setLoading(view, true);
            LoadResult result;
            DialogUtil.logDebug("ZhuiDebug","StartLoadingHtml");
            try
            {
                // Only zid, actionId and actionParam come from the page params. All the other arguments
                // are the same literals on every load.
                PersonDetailPageView.setPageData(view, DialogUtil.loadUserPage(PersonDetailPageView.getActivity(view), 
                                                                               PersonDetailPageView.getParams(view).zid, 
                                                                               PersonDetailPageView.getParams(view).actionId, 
                                                                               "", 
                                                                               PersonDetailPageView.getParams(view).actionParam, 
                                                                               1, 
                                                                               0, 
                                                                               "", 
                                                                               "", 
                                                                               200, 
                                                                               PersonDetailPageView.getParams(view), 
                                                                               true));

                DialogUtil.logDebug("ZhuiDebug","EndLoadingHtml");
                // The page data is read back from the view after setPageData, and its status
                // carries the success flag that picks the path.
                if (!PersonDetailPageView.getPageData(view).status.success)
                {
                    result = PersonDetailPageView.getPageData(view).status;
                    PersonDetailPageView.setLoading(view, false);
                    PersonDetailPageView.getLoadingDialog(view).dismiss();
                    PersonDetailPageView.getHandler(view).post(new PersonDetailResultPoster(this, result));
                }
                else
                {
                    // Unlike the failure paths, showPerson is called directly on the loader's
                    // thread and is not posted to the handler.
                    PersonDetailPageView.showPerson(view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getPageData(view).title);
                    PersonDetailPageView.setLoading(view, false);
                    PersonDetailPageView.getLoadingDialog(view).dismiss();
                }
            }
            catch (Exception e)
            {
                // Exceptions from loadUserPage and from showPerson both end here.
                e.printStackTrace();
                PersonDetailPageView.setLoading(view, false);
                PersonDetailPageView.getLoadingDialog(view).dismiss();
                PersonDetailPageView.getHandler(view).post(new PersonDetailErrorDialog(this, e));
                return;
            }
        }
    }    
}
