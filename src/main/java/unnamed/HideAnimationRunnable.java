/*
 * Hides the activity's splash view, starting a one-second alpha fade from opaque to transparent.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3275282.main;

public final class HideAnimationRunnable
implements Runnable
{
  private main activity;

  public HideAnimationRunnable(main paramActivity)
  {
    this.activity = paramActivity;
  }

  public final void run()
  {
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    localAlphaAnimation.setDuration(1000L);
    main.getSplashView(this.activity).startAnimation(localAlphaAnimation);
    // Visibility 8 is View.GONE, applied right after the fade is started.
    main.getSplashView(this.activity).setVisibility(8);
  }
}
