/*
 * Lets a touch dismiss the splash early: it cancels the pending hide-splash callback on the shared
 * handler, sets the splash view to GONE (8) and consumes the touch by returning true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.main;

public final class HideOnTouchListener
implements View.OnTouchListener
{
  public HideOnTouchListener(main paramActivity)
  {
    this.activity = paramActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    main.getHandler().removeCallbacks(main.getHideSplashRunnable(this.activity));
    main.getSplashView(this.activity).setVisibility(8);
    return true;
  }

  private main activity;
}
