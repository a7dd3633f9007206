/*
 * Wraps WeShopPersonalCenterView.refresh for the given view in a Runnable, so the call can be
 * handed to a handler or thread.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {
    private WeShopPersonalCenterView view;

    @Override
    public final void run()
    {
        WeShopPersonalCenterView.refresh(view);
    }

    public PersonalCenterRefresher(WeShopPersonalCenterView weshopperonalcenterview)
    {
        super();
        view = weshopperonalcenterview;
    }
}
