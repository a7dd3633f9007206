/*
 * Launches the home activity, main, under controlled location settings. It then checks what main
 * builds from the server's "Home" data: the grid, the group list and the embedded web page. fix
 * feeds a network location through the shadowed LocationManager. With location on, the home data
 * stays null until that first fix, and the home request then carries the location. Web links are
 * tested by calling the WebViewClient directly. Load errors are tested by removing "Home" from the
 * server data and pressing the dialog buttons.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionGroup;
import unnamed.UrlHelper;

/** The home screen: location, home data, grid, menu groups, web page links and load errors. */
public class HomeScreenTest extends AppTestBase
{
	private static void fix(main m, double lat, double lng)
	{
		// The fix is given to the shadow of the activity's own LocationManager, which passes it to
		// the listeners registered there.
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		shadowOf(main.getLocationManager(m)).simulateLocation(location);
	}

	private static GridView grid(main m)
	{
		return (GridView) m.findViewById(R.id.main_grid);
	}

	private static String title(GridView grid, int position)
	{
		// Builds a new cell view at the given position and reads the text of its title view.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(2131361832)).getText().toString();
	}

	@Test
	public void homeLoadsAfterTheFirstFixAndShowsGridGroupsAndPage() throws Exception
	{
		setLocationOn(true);
		main m = launchHome(null);
		// One second passes with no fix, and there must still be no home data, which shows that
		// the load waits for a location.
		advance(1000);
		assertNull(main.getHomeData(m));

		fix(m, 31.2, 121.5);
		waitFor(() -> grid(m).getAdapter() != null);
		// The fix becomes the shared location string "lat,lng". The request sends it URL-encoded,
		// with the comma as %2C.
		assertEquals("31.2,121.5", UrlHelper.location);
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/client/Home.json") && r.contains("&Location=31.2%2C121.5")));
		GridView grid = grid(m);
		// There are five cells. Cell 4 is the options cell, titled with the options string.
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals("商城首页", title(grid, 0));
		assertEquals(m.getString(R.string.options), title(grid, 4));
		ListView groups = (ListView) m.findViewById(R.id.main_list);
		assertEquals("热门活动", groups.getAdapter().getItem(0));
		assertEquals(server.getBaseUrl() + "/pages/home.html", shadowOf((WebView) m.findViewById(2131362070)).getLastLoadedUrl());

		// Cell 0 opens the shop page, cell 4 starts OptionListActivity, and group row 1 opens the
		// help page.
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals(server.getBaseUrl() + "/pages/shop.html", nextStarted(m).getDataString());
		grid.getAdapter().getView(4, null, grid).performClick();
		assertEquals(OptionListActivity.class.getName(), nextStarted(m).getComponent().getClassName());
		groups.performItemClick(null, 1, 1);
		assertEquals(server.getBaseUrl() + "/pages/help.html", nextStarted(m).getDataString());
	}

	@Test
	public void template26ShowsTheUnreadBadgeAndNoOptionsCell() throws Exception
	{
		// Template 26 with a stored login shows an unread badge of 153 on cell 1 only. In this
		// template cell 4 is titled "更多" instead of options.
		server.data.getJSONObject("Home").put("TemplateID", 26);
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "L1").commit();
		// With location off, the home data loads without waiting for a fix.
		setLocationOn(false);
		main m = launchHome(null);
		waitFor(() -> grid(m).getAdapter() != null);
		View message = grid(m).getAdapter().getView(1, null, grid(m));
		assertEquals(View.VISIBLE, message.findViewById(2131361834).getVisibility());
		assertEquals("153", ((TextView) message.findViewById(2131361834)).getText().toString());
		assertEquals(View.GONE, grid(m).getAdapter().getView(0, null, grid(m)).findViewById(2131361834).getVisibility());
		assertEquals("更多", title(grid(m), 4));
	}

	@Test
	public void pageLinksOpenHomeActionsAndGroups() throws Exception
	{
		setLocationOn(false);
		main m = launchHome(null);
		waitFor(() -> grid(m).getAdapter() != null);
		WebView web = (WebView) m.findViewById(2131362070);
		WebViewClient client = shadowOf(web).getWebViewClient();

		// "action:N" and "actiongroup:N" links are consumed (true) and start the matching home
		// action or group. action:9 is consumed but starts nothing. A plain http link returns
		// false, so the web view loads it itself.
		assertTrue(client.shouldOverrideUrlLoading(web, "action:0"));
		assertEquals(server.getBaseUrl() + "/pages/shop.html", nextStarted(m).getDataString());
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
		assertEquals(server.getBaseUrl() + "/pages/flash.html", nextStarted(m).getDataString());
		assertTrue(client.shouldOverrideUrlLoading(web, "action:9"));
		assertNull(shadowOf(m).getNextStartedActivity());
		assertFalse(client.shouldOverrideUrlLoading(web, server.getBaseUrl() + "/pages/other.html"));

		// When the page finishes, the web view is shown, the other view is hidden and the loading
		// flag is cleared.
		client.onPageFinished(web, server.getBaseUrl() + "/pages/home.html");
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, m.findViewById(2131362066).getVisibility());
		assertFalse(main.isLoading(m));
	}

	@Test
	public void flaggedCellOpensItsPageWithTheHomeFlagInItsRequest() throws Exception
	{
		main m = openHome();
		tapHomeCell(m, 2);
		BaseActivity page = startedActivity(m, BaseActivity.class);
		// Cell 2 is flagged, so its ActionGroup request for action 105 includes Flag=1. The
		// started page receives the group with its title.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/action/ActionGroup.json?") && r.contains("ActionID=105") && r.contains("Flag=1")));
		assertEquals("每日签到", ((ActionGroup) page.getIntent().getSerializableExtra("ApiFormShowList")).title);
	}

	private AlertDialog loadError(main m) throws InterruptedException
	{
		// The one-element array lets the lambda pass the found dialog back out of waitFor.
		AlertDialog[] error = new AlertDialog[1];
		waitFor(() -> (error[0] = dialogSaying("首页尚未发布")) != null);
		return error[0];
	}

	@Test
	public void loadErrorRetriesOnRetry() throws Exception
	{
		// Without "Home", the load shows the not-published message. Putting the data back before
		// pressing retry lets the retry build all five cells.
		JSONObject home = (JSONObject) server.data.remove("Home");
		setLocationOn(false);
		main m = launchHome(null);
		AlertDialog error = loadError(m);
		server.data.put("Home", home);
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> grid(m).getAdapter() != null);
		assertEquals(5, grid(m).getAdapter().getCount());
	}

	@Test
	public void loadErrorCancelClosesTheHomeScreen() throws Exception
	{
		server.data.remove("Home");
		setLocationOn(true);
		main m = launchHome(null);
		// The fix starts the load, which fails. Cancel finishes the activity, and no home data is
		// ever kept.
		fix(m, 30.0, 120.0);
		loadError(m).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> m.isFinishing());
		assertNull(main.getHomeData(m));
	}
}
