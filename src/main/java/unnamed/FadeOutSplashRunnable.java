/*
 * Fades the splash layout out over one second, hides it and counts down the splash latch,
 * releasing StartupAdvertTask so it can open the intent URL.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.zhui.client3275282.PhoneGap;

// 淡出并隐藏启动广告
public final class FadeOutSplashRunnable implements Runnable
{
	private PhoneGap activity;

	public FadeOutSplashRunnable(PhoneGap activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		Animation fadeoutSplash = new AlphaAnimation(1.0F, 0.0F);
		fadeoutSplash.setDuration(1000);
		activity.splashLayout.startAnimation(fadeoutSplash);
		activity.splashLayout.setVisibility(View.GONE);

		PhoneGap.getSplashLatch().countDown();
	}
}
