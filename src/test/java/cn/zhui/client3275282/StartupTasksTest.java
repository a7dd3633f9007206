/*
 * Launches main through launchHome against the test server and checks the start-up work it does in
 * the background: registering an anonymous account, showing and hiding the splash image, and
 * showing the notice. Tests wait on the server's records, the splash view's visibility and dialogs
 * found by their text, and call advance to let timed steps pass.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlHelper;

/** What the home screen does as it starts: auto-register, the splash image and the notice. */
public class StartupTasksTest extends AppTestBase
{
	@Before
	public void loadAtOnce()
	{
		setLocationOn(false);
	}

	@Test
	public void registersAnAnonymousAccountWhenThereIsNoLogin() throws Exception
	{
		main m = launchHome(null);
		waitFor(() -> main.registered);
		Map<String, String> account = server.accounts.get(0);
		SharedPreferences login = m.getSharedPreferences("login", 0);
		// The registration's answer lands in three places: the login preferences under lower-case
		// keys, and UrlHelper.loginString.
		assertEquals(account.get("LoginStr"), login.getString("loginstr", null));
		assertEquals(account.get("UserName"), login.getString("username", null));
		assertEquals(account.get("Password"), login.getString("password", null));
		assertEquals(account.get("LoginStr"), UrlHelper.loginString);
		assertEquals("Android", account.get("DevName"));
		assertNotNull(dialogSaying(account.get("UserName")));

		// Clearing the flag and launching again, now with a saved login, must not register a
		// second account; advance gives such a request time to arrive.
		main.registered = false;
		launchHome(null);
		advance(1000);
		assertEquals(1, server.accounts.size());
	}

	@Test
	public void refusedRegistrationShowsTheServersMessage() throws Exception
	{
		Map<String, String> earlier = new HashMap<String, String>();
		String device = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null device id is stored as "", so the earlier account always has a DeviceID. The
		// server refuses a device already in its accounts, and no login is saved.
		earlier.put("DeviceID", device == null ? "" : device);
		server.accounts.add(earlier);
		main m = launchHome(null);
		waitFor(() -> dialogSaying("该设备已注册过账号") != null);
		assertNull(m.getSharedPreferences("login", 0).getString("loginstr", null));
	}

	@Test
	public void splashTapOpensItsFirstActionAndTouchHidesIt() throws Exception
	{
		main m = launchHome(null);
		ImageView image = (ImageView) m.findViewById(R.id.main_splash_image);
		waitFor(() -> image.getDrawable() != null);
		assertEquals(View.VISIBLE, main.getSplashView(m).getVisibility());
		image.performClick();
		assertEquals(server.getBaseUrl() + "/pages/new.html", nextStarted(m).getDataString());
		// The tap both starts the splash's first action and hides the splash.
		assertEquals(View.GONE, main.getSplashView(m).getVisibility());

		main again = launchHome(null);
		waitFor(() -> ((ImageView) again.findViewById(R.id.main_splash_image)).getDrawable() != null);
		long now = SystemClock.uptimeMillis();
		// On the second launch, a bare ACTION_DOWN on the splash view hides it.
		main.getSplashView(again).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, main.getSplashView(again).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void splashAlreadyAtItsShownSizeStillShows() throws Exception
	{
		// Native graphics give real bitmaps. An image already as wide as it is shown must still be
		// drawn from a bitmap that was not recycled.
		server.data.getJSONObject("Home").getJSONObject("Splash").put("ImageUrl", imageAtShownWidth("3465a4"));
		main m = launchHome(null);
		ImageView image = (ImageView) m.findViewById(R.id.main_splash_image);
		waitFor(() -> image.getDrawable() != null);
		assertFalse(((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());
	}

	@Test
	public void splashHidesAfterItsDisplayTime() throws Exception
	{
		main m = launchHome(null);
		// Waits for the notice first, so the splash is checked once start-up has got that far;
		// 2000 ms later it is gone.
		waitFor(() -> dialogSaying("春节期间正常发货") != null);
		assertEquals(View.VISIBLE, main.getSplashView(m).getVisibility());
		advance(2000);
		assertEquals(View.GONE, main.getSplashView(m).getVisibility());
	}

	@Test
	public void splashWhoseImageFailsDoesNotCoverTheHome() throws Exception
	{
		// The server has no such file, so the image load fails and the splash view stays hidden.
		server.data.getJSONObject("Home").getJSONObject("Splash").put("ImageUrl", server.getBaseUrl() + "/missing.png");
		main m = launchHome(null);
		waitFor(() -> dialogSaying("春节期间正常发货") != null);
		assertEquals(View.GONE, main.getSplashView(m).getVisibility());
	}

	@Test
	public void noticeShowsOnceAndOkSavesItAndOpensItsUrl() throws Exception
	{
		main m = launchHome(null);
		AlertDialog[] notice = new AlertDialog[1];
		waitFor(() -> (notice[0] = dialogSaying("春节期间正常发货")) != null);
		assertEquals(m.getString(2131165269), notice[0].getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		notice[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(server.getBaseUrl() + "/pages/notice.html", nextStarted(m).getDataString());
		SharedPreferences settings = m.getSharedPreferences("settings", 0);
		// OK stores the notice's id and date in settings. These are what keep the second launch
		// below from showing the notice again.
		assertEquals("N1", settings.getString("NotifyLastID", null));
		assertEquals("2026-12-01 09:00:00", settings.getString("NotifyLastCheckDate", null));

		notice[0].dismiss();
		main again = launchHome(null);
		// The second launch still asks for the notice, giving two Notify requests, yet no dialog
		// appears within the following second.
		waitFor(() -> server.requests.stream().filter(r -> r.startsWith("/client/Notify.json")).count() == 2);
		advance(1000);
		assertNull(dialogSaying("春节期间正常发货"));
		// The home data is loaded all the same.
		assertTrue(main.getHomeData(again) != null);
	}
}
