/*
 * Carries a failed load status from PersonDetailLoader's thread to the view's handler. There run
 * passes it to showResult along with the page's activity.
 */
package unnamed;

import cn.zhui.client3275282.view.PersonDetailPageView;

final class PersonDetailResultPoster implements Runnable{
    private LoadResult result;
    private PersonDetailLoader loader;    
    
    PersonDetailResultPoster(PersonDetailLoader loader, LoadResult result)
    {
        this.loader = loader;
        this.result = result;
    }
    
    @Override
    public final void run()
    {
        loader.view.showResult(PersonDetailPageView.getActivity(loader.view), result);   
    }
}
