/*
 * Hides the personal center's progress view by setting it to GONE; as a Runnable it can be handed
 * to a handler or thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopPersonalCenterView;

public final class PersonalCenterHider implements Runnable {
    private WeShopPersonalCenterView view;

    @Override
    public final void run()
    {
        WeShopPersonalCenterView.getProgressView(view).setVisibility(View.GONE);
    }

    public PersonalCenterHider(WeShopPersonalCenterView weshopperonalcenterview)
    {
        super();
        view= weshopperonalcenterview;
    }
}
