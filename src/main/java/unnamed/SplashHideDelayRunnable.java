/*
 * Schedules the activity's hide-splash runnable on its handler after the advert's displayTime, in
 * milliseconds.
 */
package unnamed;

import cn.zhui.client3275282.PhoneGap;

final class SplashHideDelayRunnable implements Runnable
{
	private StartupAdvertTask loader;

	SplashHideDelayRunnable(StartupAdvertTask loader)
	{
		this.loader = loader;
	}

	@Override
	public final void run()
	{
		loader.activity.handler.postDelayed(PhoneGap.getHideSplashRunnable(loader.activity), loader.activity.advert.displayTime);
	}
}
