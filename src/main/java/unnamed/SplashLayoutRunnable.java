/*
 * Builds the splash on the UI thread: sets the root layout as content, then creates a full-screen,
 * centred, vertical splash layout in the advert's background colour. For display types 0 and 1 it
 * adds an ImageView, puts the splash on the root and starts AdvertImageLoadTask on the advert
 * image URL.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3275282.PhoneGap;

final class SplashLayoutRunnable implements Runnable
{
	final StartupAdvertTask loader;

	SplashLayoutRunnable(StartupAdvertTask loader)
	{
		this.loader = loader;
	}

	@Override
	public final void run()
	{
		loader.activity.setContentView(PhoneGap.getRootLayout(loader.activity));
		loader.activity.splashLayout = new LinearLayout(loader.activity);
		loader.activity.splashLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loader.activity.splashLayout.setGravity(Gravity.CENTER);
		loader.activity.splashLayout.setOrientation(LinearLayout.VERTICAL);
		loader.activity.splashLayout.setBackgroundColor(loader.activity.advert.backgroundColor);
		// When touchToClose is set, any touch on the splash closes it through SplashTouchListener.
		if(loader.activity.advert.touchToClose)
		{
			loader.activity.splashLayout.setOnTouchListener(new SplashTouchListener(this));
		}

		switch(loader.activity.advert.displayType)
		{
		// Only types 0 and 1 attach the splash to the root and start the image load.
		case 0:
		case 1:
			loader.activity.advertImage = new ImageView(loader.activity);
			loader.activity.advertImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			loader.activity.splashLayout.addView(loader.activity.advertImage);
			PhoneGap.getRootLayout(loader.activity).addView(loader.activity.splashLayout);
			// The activity serves as both owner and Context; the advert's actions become the items
			// a click dispatches.
			new AdvertImageLoadTask(loader.activity, loader.activity, loader.activity.advertImage, loader.activity.advert.actions).execute(loader.activity.advert.imageUrl);
			break;
		}
	}
}
