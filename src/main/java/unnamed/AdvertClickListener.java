/*
 * Handles a tap on the clickable startup advert by running the advert's first action item,
 * cancelling the scheduled splash hide, hiding the splash and releasing the splash latch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.PhoneGap;

final class AdvertClickListener implements View.OnClickListener
{
	private AdvertImageLoadTask loader;

	AdvertClickListener(AdvertImageLoadTask loader)
	{
		this.loader = loader;
	}

	@Override
	public final void onClick(View arg0)
	{
		// With no action items the tap does nothing and the splash stays up until its scheduled
		// hide.
		if(loader.items.size() > 0)
		{
			ActionDispatcher.dispatch(loader.activity, (ActionItem) loader.items.get(0), null);
			loader.activity.handler.removeCallbacks(PhoneGap.getHideSplashRunnable(loader.activity));
			loader.activity.splashLayout.setVisibility(View.GONE);
			PhoneGap.getSplashLatch().countDown();
		}
	}
}
