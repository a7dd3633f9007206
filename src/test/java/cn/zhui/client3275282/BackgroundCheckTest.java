/*
 * Runs the background check service against the test server, with the check hours and vibrate flag
 * written into the app's default preferences before each start. One test sees news become a
 * vibrating notification, the next check fifteen minutes later pass LastID=1 without adding a
 * notification, and the notification's intent open a page listing an action group. The other sets
 * an empty window and checks that no request or notification follows.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.zhui.client3275282.view.ActionView;

/** The background check service and the page its notification opens. */
public class BackgroundCheckTest extends AppTestBase
{
	/**
	 * Writes the hours and vibrate flag into the app's default preferences file before the service
	 * is started.
	 */
	private void hours(String start, String end, boolean vibrate)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3275282_preferences", 0).edit()
				.putString("starttime", start).putString("endtime", end).putBoolean("vibrate", vibrate).commit();
	}

	private static NotificationManager notifications()
	{
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	}

	private long checks()
	{
		// Counts only requests to the check endpoint the service calls.
		return server.requests.stream().filter(r -> r.startsWith("/client/CheckNew.json")).count();
	}

	@Test
	public void newsShowsAsANotificationThatOpensItsPage() throws Exception
	{
		// Hours 0 to 24 cover the whole day, so the check runs at once.
		hours("0", "24", true);
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		waitFor(() -> shadowOf(notifications()).getAllNotifications().size() == 1);
		Notification news = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("冬季新品已上架", shadowOf(news).getContentText().toString());
		assertNotNull(news.vibrate);

		// Fifteen minutes on, the service checks again with LastID=1, and the count of
		// notifications stays at one.
		advance(15 * 60000);
		waitFor(() -> checks() == 2);
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/client/CheckNew.json?LastID=1")));
		assertEquals(1, shadowOf(notifications()).getAllNotifications().size());

		// The notification's pending intent opens a BaseActivity whose first content child is an
		// action view showing a loaded group.
		Intent open = shadowOf(news.contentIntent).getSavedIntent();
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, open).setup().get();
		waitFor(() -> ActionView.isLoaded((ActionView) ((ViewGroup) page.findViewById(R.id.base_content)).getChildAt(0)));
		assertEquals("意见反馈", ActionView.getActionGroup((ActionView) ((ViewGroup) page.findViewById(R.id.base_content)).getChildAt(0)).title);
	}

	@Test
	public void outsideTheSetHoursNothingIsAsked() throws Exception
	{
		// A window from 0 to 0 covers no hour, so the service sends nothing.
		hours("0", "0", false);
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		advance(1000);
		// The real sleep gives any background thread time to send a request before the count is
		// read.
		Thread.sleep(300);
		assertEquals(0, checks());
		// Passes only when no notification is active.
		assertNull(notifications().getActiveNotifications().length == 0 ? null : "shown");
	}
}
