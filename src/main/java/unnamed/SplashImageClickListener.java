/*
 * Tapping the splash image opens the first item in the task's list, cancels the pending
 * hide-splash callback and hides the splash at once; with an empty list the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.main;

final class SplashImageClickListener
implements View.OnClickListener
{
    private SplashImageLoadTask owner;

    SplashImageClickListener(SplashImageLoadTask p3)
    {
        this.owner = p3;
    }

    public final void onClick(View paramView)
    {
        if (this.owner.items.size() > 0)
        {
            ActionDispatcher.dispatch(this.owner.activity, (ActionItem)this.owner.items.get(0), null);
            main.getHandler().removeCallbacks(main.getHideSplashRunnable(this.owner.activity));
            main.getSplashView(this.owner.activity).setVisibility(8);
        }
    }
}
