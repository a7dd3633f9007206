/*
 * Reaches three pages through the app's action router: each test builds an action with a type, 22
 * for the HTML browser, 23 for media and 24 for shake, dispatches it from a blank activity and
 * builds the activity that dispatch started. Browser tests cover the loaded page, its JavaScript
 * bridge, the cached hint icon, the toolbar, bars that hide themselves and show again, file
 * picking and alerts. The media test feeds the shadow player a duration and a preparation delay
 * and follows time, progress, seeking and pausing. Shake tests add an accelerometer before the
 * page opens, then send one strong reading.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client3275282.view.CShakeView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** The HTML-mode browser, the media player and shake, opened through the app's action router. */
public class BrowserMediaShakeTest extends AppTestBase
{
	/**
	 * Builds an action of the given type with zid 5 and dispatches it from a blank activity; the
	 * caller reads the started intent from the activity returned.
	 */
	private static Activity dispatch(int type, int actionId, String url)
	{
		ActionItem action = new ActionItem();
		action.actionType = type;
		action.zid = 5;
		action.actionId = actionId;
		action.url = url;
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionDispatcher.dispatch(from, action, null);
		return from;
	}

	/**
	 * Sends one touch event of the given kind at (1, 1) straight to the view, then recycles it.
	 */
	private static void touch(View view, int action)
	{
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Returns only once the browser has created its web view, which a refused page never does.
	 */
	private HtmlModeActivity openBrowser() throws InterruptedException
	{
		HtmlModeActivity browser = startedActivity(dispatch(22, 401, ""), HtmlModeActivity.class);
		waitFor(() -> browser.webView != null);
		return browser;
	}

	@Test
	public void browserOpensThePageWithItsBridgeAndHintIcon() throws Exception
	{
		HtmlModeActivity browser = openBrowser();
		// Action 401 is served as event.html, loaded with JavaScript on and a bridge named
		// zhuievent.
		assertEquals(server.getBaseUrl() + "/pages/event.html", shadowOf(browser.webView).getLastLoadedUrl());
		assertTrue(browser.webView.getSettings().getJavaScriptEnabled());
		JavascriptInterface bridge = (JavascriptInterface) shadowOf(browser.webView).getJavascriptInterface("zhuievent");
		bridge.openUrl("tel:10086");
		assertEquals("tel:10086", nextStarted(browser).getDataString());

		ImageView hint = (ImageView) HtmlModeActivity.getHintView(browser);
		waitFor(() -> hint.getDrawable() != null);
		// The icon is asked for at 100 by 50, and its cache file in app storage is named from the
		// hexadecimal hash code of that URL.
		String icon = server.getBaseUrl() + "/images/f57900.png?Width=100&Height=50";
		assertTrue(browser.getFileStreamPath("ZHUI_ICONCACHE_" + Integer.toHexString(icon.hashCode()) + ".png").exists());
		hint.performClick();
		// A tap on the hint opens its detail page and hides the hint.
		assertEquals(server.getBaseUrl() + "/pages/event-detail.html", nextStarted(browser).getDataString());
		assertEquals(View.GONE, hint.getVisibility());
	}

	@Test
	public void refusedBrowserPageShowsItsMessage() throws Exception
	{
		// Action 402 is refused, so only the server's message shows, and the web view is never
		// made.
		HtmlModeActivity browser = startedActivity(dispatch(22, 402, ""), HtmlModeActivity.class);
		waitFor(() -> dialogSaying("页面不存在") != null);
		assertNull(browser.webView);
	}

	@Test
	public void browserToolbarWorksAndBarsHideByThemselves() throws Exception
	{
		HtmlModeActivity browser = openBrowser();
		// Without this the shadow web view reports no history and back would not call goBack.
		shadowOf(browser.webView).setCanGoBack(true);
		HtmlModeActivity.getBackView(browser).performClick();
		assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
		HtmlModeActivity.getForwardView(browser).performClick();
		// Refresh reacts to the touch release itself, not to a click.
		touch(HtmlModeActivity.getRefreshView(browser), MotionEvent.ACTION_UP);
		assertEquals(1, shadowOf(browser.webView).getReloadInvocations());

		HtmlModeActivity.getCloseView(browser).performClick();
		AlertDialog leaving = dialogSaying(browser.getString(R.string.dialog_leaving_content));
		assertNotNull(leaving);
		// The negative button dismisses the leaving dialog, so the exit view can show it again.
		leaving.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		advance(10);
		HtmlModeActivity.getExitView(browser).performClick();
		assertNotNull(dialogSaying(browser.getString(R.string.dialog_leaving_content)));

		// The load finishing shows the bottom bar and starts a timer that hides both bars 5000 ms
		// later.
		shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, shadowOf(browser.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, HtmlModeActivity.getBottomBar(browser).getVisibility());
		advance(5000);
		assertEquals(View.GONE, HtmlModeActivity.getTopBar(browser).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getBottomBar(browser).getVisibility());
		// A touch down on the collapsed bar brings both bars back and hides the collapsed bar.
		touch(HtmlModeActivity.getCollapsedBar(browser), MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, HtmlModeActivity.getTopBar(browser).getVisibility());
		assertEquals(View.VISIBLE, HtmlModeActivity.getBottomBar(browser).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getCollapsedBar(browser).getVisibility());
	}

	@Test
	public void aTapOnTheTopBarThroughTheWindowCollapsesTheBars() throws Exception
	{
		HtmlModeActivity browser = openBrowser();
		// Screen position of the top bar, 4 pixels in, so the injected down and up go through the
		// window's own dispatch to the bar.
		int[] at = new int[2];
		HtmlModeActivity.getTopBar(browser).getLocationOnScreen(at);
		for(int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
		{
			MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0] + 4, at[1] + 4, 0);
			ShadowUiAutomation.injectInputEvent(event);
			event.recycle();
		}
		assertEquals(View.VISIBLE, HtmlModeActivity.getCollapsedBar(browser).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getTopBar(browser).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void hintIconAlreadyAtItsShownSizeStillShows() throws Exception
	{
		// The served icon is replaced with one from imageAtShownWidth, and the shown bitmap must
		// still not be recycled after loading.
		server.data.getJSONObject("HtmlModes").getJSONObject("401").put("IconUrl", imageAtShownWidth("f57900"));
		ImageView hint = (ImageView) HtmlModeActivity.getHintView(openBrowser());
		waitFor(() -> hint.getDrawable() != null);
		assertFalse(((BitmapDrawable) hint.getDrawable()).getBitmap().isRecycled());
	}

	@Test
	public void browserPagePicksAFileAndShowsItsAlerts() throws Exception
	{
		HtmlModeActivity browser = openBrowser();
		WebChromeClient chrome = shadowOf(browser.webView).getWebChromeClient();
		// One-element array so the callback lambda can store what it receives.
		Uri[][] picked = new Uri[1][];
		// Asking for a file starts a chooser; the picked file comes back through the activity
		// result below.
		chrome.onShowFileChooser(browser.webView, (ValueCallback<Uri[]>) value -> picked[0] = value, null);
		Intent chooser = nextStarted(browser);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri file = Uri.parse("content://media/external/images/1");
		shadowOf(browser).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
		// The picked URI reaches the page's callback as a one-element array.
		assertArrayEquals(new Uri[] { file }, picked[0]);

		// The alert cancels the JsResult at once and shows a dialog of the page's own, which the
		// negative button closes.
		JsResult result = new JsResult(null);
		assertTrue(chrome.onJsAlert(browser.webView, "", "报名成功", result));
		assertTrue(shadowOf(result).wasCancelled());
		AlertDialog alert = dialogSaying("报名成功");
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		advance(10);
		assertNull(dialogSaying("报名成功"));
	}

	@Test
	public void mediaPlaysWithTimeAndProgressAndPausesSeeksAndCloses() throws Exception
	{
		String url = server.getBaseUrl() + "/media/film.mp3";
		// The shadow player reports a 125000 ms duration and takes 500 ms to prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(125000, 500));
		MediaPlayerActivity player = startedActivity(dispatch(23, 0, url), MediaPlayerActivity.class);
		// While preparing, the loading view shows and the time text is hidden.
		assertEquals(View.VISIBLE, MediaPlayerActivity.getLoadingView(player).getVisibility());
		assertEquals(View.GONE, MediaPlayerActivity.getTimeText(player).getVisibility());

		advance(500);
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
		// The title comes from the URL's file name without its extension.
		assertEquals("film", MediaPlayerActivity.getTitleText(player).getText().toString());
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		advance(25000);
		// 25 s of 125 s shows as "0:25 / 2:05".
		waitFor(() -> MediaPlayerActivity.getTimeText(player).getText().toString().equals("0:25 / 2:05"));
		// Progress is a percentage: 25000 / 125000 × 100 = 20.
		assertEquals(20, MediaPlayerActivity.getProgressBar(player).getProgress());

		SeekBar bar = MediaPlayerActivity.getProgressBar(player);
		// Moving the bar by the user to 40 seeks to 40% of 125000 ms, which is 50000 ms.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 40, true);
		// The seek is posted to the main looper, so it must run before the position is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(50000, MediaPlayerActivity.getMediaPlayer(player).getCurrentPosition());

		ImageView playPause = MediaPlayerActivity.getPlayPauseButton(player);
		// Each tap toggles playback and swaps the button between the play and pause drawables.
		playPause.performClick();
		assertTrue(!MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		assertEquals(R.drawable.btn_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
		playPause.performClick();
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		assertEquals(R.drawable.btn_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());

		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
	}

	private BaseActivity openShake() throws InterruptedException
	{
		BaseActivity page = startedActivity(dispatch(24, 0, ""), BaseActivity.class);
		return page;
	}

	private static void shake(Activity page)
	{
		SensorManager sensors = (SensorManager) page.getSystemService(Activity.SENSOR_SERVICE);
		// Sends one accelerometer reading with 25 on the z axis to every registered listener.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0, 0, 25 }).setTimestamp(1).build());
	}

	@Test
	public void shakeShowsWhatTheServerFoundAndATapOpensIt() throws Exception
	{
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE);
		// The accelerometer is added before the page opens, so the page finds one when it
		// registers.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		BaseActivity page = openShake();
		CShakeView view = (CShakeView) ((ViewGroup) page.findViewById(R.id.base_content)).getChildAt(0);
		shake(page);
		waitFor(() -> CShakeView.getShakeItem(view) != null);
		assertEquals("九折优惠券", ((TextView) view.getChildAt(1)).getText().toString());
		// One shake makes exactly one request, and the detector stays registered afterwards.
		assertEquals(1, server.shakes);
		assertTrue(shadowOf(sensors).hasListener(CShakeView.getShakeDetector(view)));
		view.performClick();
		assertEquals(server.getBaseUrl() + "/pages/coupon.html", nextStarted(page).getDataString());
	}

	@Test
	public void shakeWithNoDataOffersExit() throws Exception
	{
		// Emptying ShakeItems leaves the server nothing to return for a shake.
		server.data.put("ShakeItems", new JSONArray());
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		BaseActivity page = openShake();
		shake(page);
		// One-element array so the wait's lambda can keep the dialog it found.
		AlertDialog[] noData = new AlertDialog[1];
		waitFor(() -> (noData[0] = dialogSaying(page.getString(R.string.nodata))) != null);
		assertEquals(page.getString(R.string.exit), noData[0].getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The negative button, labelled exit, finishes the page.
		noData[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(page::isFinishing);
	}
}
