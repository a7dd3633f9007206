/*
 * Fetches personal center data from the view state's link URL, off the UI thread when run as a
 * thread, and on success posts a PersonalCenterUpdater to the view's handler so the screen changes
 * run there.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {
    final WeShopPersonalCenterView view;

    @Override
    public final void run()
    {
        try
        {
            ApiResponse apiresponse = DialogUtil.fetchPersonalCenter(WeShopPersonalCenterView.getHostActivity(view),
                    WeShopPersonalCenterView.getState(view).link.url);
            // A failed status or an exception posts nothing, so the view is left as it was;
            // exceptions are only printed.
            if (apiresponse.status.success)
            {
                WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterUpdater(this, apiresponse));
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return;
        }
    }

    public PersonalCenterLoader(WeShopPersonalCenterView weshopperonalcenterview)
    {
        super();
        view = weshopperonalcenterview;
    }
}
