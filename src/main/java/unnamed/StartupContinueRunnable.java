/*
 * Posted by StartupAdvertTask to the activity's handler to continue startup before it waits on the
 * splash latch.
 */
package unnamed;

import cn.zhui.client3275282.PhoneGap;

final class StartupContinueRunnable implements Runnable
{
	private StartupAdvertTask loader;

	StartupContinueRunnable(StartupAdvertTask loader)
	{
		this.loader = loader;
	}

	@Override
	public final void run()
	{
		PhoneGap.continueStartup(loader.activity);
	}
}
