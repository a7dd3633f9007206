/*
 * Launches PhoneGap against the test server and follows the activities it starts. With an advert
 * loaded, it holds its splash layout until time passes or a tap or touch, and only then starts
 * main; without one it goes on at once. The first test launches twice, the second time after the
 * first launch has saved the popup date.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher's start-up advert, then the way on to the home screen. */
public class StartupAdvertTest extends AppTestBase
{
	private PhoneGap launchWithAdvert() throws InterruptedException
	{
		PhoneGap launcher = Robolectric.buildActivity(PhoneGap.class).setup().get();
		// The advert image loads in the background, so the splash is only checked once the image
		// has arrived.
		waitFor(() -> PhoneGap.isAdvertLoaded(launcher));
		return launcher;
	}

	@Test
	public void advertShowsOncePerIntervalThenHidesAndGoesHome() throws Exception
	{
		PhoneGap launcher = launchWithAdvert();
		assertEquals(View.VISIBLE, launcher.splashLayout.getVisibility());
		assertNotNull(launcher.advertImage.getDrawable());
		// Nothing is started while the advert shows; main waits for it to close.
		assertNull(shadowOf(launcher).getNextStartedActivity());

		advance(3000);
		waitFor(() -> launcher.splashLayout.getVisibility() == View.GONE);
		assertEquals(main.class.getName(), nextStarted(launcher).getComponent().getClassName());
		// The saved date is what keeps the second launch below from showing the advert again.
		assertNotNull(launcher.getSharedPreferences("login", 0).getString("LastAdvPopupDate", null));

		PhoneGap again = Robolectric.buildActivity(PhoneGap.class).setup().get();
		assertEquals(main.class.getName(), nextStarted(again).getComponent().getClassName());
		// On that launch no advert is loaded and the splash layout is never set up.
		assertTrue(!PhoneGap.isAdvertLoaded(again) && again.splashLayout == null);
	}

	@Test
	public void tapOpensTheAdvertsAction() throws Exception
	{
		PhoneGap launcher = launchWithAdvert();
		launcher.advertImage.performClick();
		// A tap starts the advert's own page first and main after it.
		assertEquals(server.getBaseUrl() + "/pages/sale.html", nextStarted(launcher).getDataString());
		assertEquals(main.class.getName(), nextStarted(launcher).getComponent().getClassName());
	}

	@Test
	public void touchClosesTheAdvert() throws Exception
	{
		PhoneGap launcher = launchWithAdvert();
		long now = SystemClock.uptimeMillis();
		// A bare ACTION_DOWN, with no up, is enough to close it.
		launcher.splashLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, launcher.splashLayout.getVisibility());
		assertEquals(main.class.getName(), nextStarted(launcher).getComponent().getClassName());
	}

	@Test
	public void withoutAdvertGoesStraightOnAndOpensTheUrlExtra() throws Exception
	{
		server.data.remove("Advert");
		String url = server.getBaseUrl() + "/pages/push.html";
		PhoneGap launcher = Robolectric.buildActivity(PhoneGap.class, new Intent().putExtra("url", url)).setup().get();
		// The home screen starts first, then the url opens over it.
		assertEquals(url, nextStarted(launcher).getDataString());
		assertEquals(main.class.getName(), nextStarted(launcher).getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}
}
