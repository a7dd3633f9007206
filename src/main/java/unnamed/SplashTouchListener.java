/*
 * Closes the splash on any touch by cancelling the scheduled hide, hiding the layout and counting
 * down the splash latch; returning true consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.PhoneGap;

final class SplashTouchListener implements View.OnTouchListener
{
	private SplashLayoutRunnable runnable;

	SplashTouchListener(SplashLayoutRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		runnable.loader.activity.handler.removeCallbacks(PhoneGap.getHideSplashRunnable(runnable.loader.activity));
		runnable.loader.activity.splashLayout.setVisibility(View.GONE);
		PhoneGap.getSplashLatch().countDown();
		return true;
	}

}
