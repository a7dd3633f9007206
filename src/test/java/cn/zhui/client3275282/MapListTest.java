/*
 * Opens a list's items on a map from the home list and checks two map pages: a BaseActivity
 * holding CListMapView for type 267, and CListGMapView for type 268. Taps are sent to the map's
 * centre, so the marker that reacts depends on where the map is centred: on a listed item with a
 * place, or on the simulated fix. The Baidu test also walks the locate button's on and off states,
 * the saved instance state and the stop of the location client on destroy. The Google tests cover
 * the location settings prompt, the last known position, the back button and a retry after a
 * refused load.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3275282.view.CListGMapView;
import cn.zhui.client3275282.view.CListMapView;

/** A list page's items on the Baidu map (its key refused), on the Google map, and the map card that a marker opens. */
public class MapListTest extends ListPageTestBase
{
	private static void tapCenter(View map)
	{
		// A down and an up at the same point 50 ms apart make a short tap at the centre of the
		// map's current size.
		long now = SystemClock.uptimeMillis();
		float x = map.getWidth() / 2f;
		float y = map.getHeight() / 2f;
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The last position of the location service: the west shop of the map page. */
	private static void locateAtWestShop()
	{
		// Location is switched on before the fix is simulated; the fix is stamped with the current
		// time.
		setLocationOn(true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.925);
		fix.setLongitude(116.384);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	/** Opens the map page of the list from the home screen, as the dispatcher opens it. */
	private Intent openMap(main home, int type) throws Exception
	{
		// Type 267 is reached through home list position 5 and any other type through position 6.
		// The intent is returned rather than launched, so each test builds the page itself.
		int row = type == 267 ? 5 : 6;
		((ListView) home.findViewById(R.id.main_list)).performItemClick(null, row, row);
		return nextStarted(home);
	}

	private static String popupText()
	{
		return ((TextView) CListMapView.getPopupView().findViewById(R.id.map_item_text1)).getText().toString();
	}

	@Test
	public void baiduMapWithItsKeyRefusedShowsTheMarkersTitlesOpensTheDefaultActionAndFollowsTheFix() throws Exception
	{
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, openMap(openHome(), 267)).setup();
		BaseActivity page = controller.get();
		// With the map key refused, a network error toast shows and the permission flag stays
		// false.
		assertEquals(page.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.instance.permissionGranted);
		// Waits until the marker overlay has been built before tapping.
		waitFor(() -> CListMapView.getOverlay((CListMapView) listView(page)) != null);
		View map = CListMapView.getMapView();
		assertEquals(View.GONE, CListMapView.getPopupView().getVisibility());

		// The first tap on the centre marker shows its popup; the second opens the map card with
		// isExtends set.
		tapCenter(map);
		assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
		assertEquals("东门店", popupText());
		tapCenter(map);
		Intent card = nextStarted(page);
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		assertTrue(card.getBooleanExtra("isExtends", false));

		CListMapView view = (CListMapView) listView(page);
		View locate = CListMapView.getLocateButton(view);
		// After a fix, locate moves the location data to the west shop, starts the client and
		// swaps the button to its focused drawable; the centre taps then reach the west shop,
		// whose action opens its page.
		locateAtWestShop();
		locate.performClick();
		waitFor(() -> CListMapView.getLocationData(view).latitude == 39.925);
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.locator_fouse, shadowOf(locate.getBackground()).getCreatedFromResId());
		tapCenter(map);
		assertEquals("西门店", popupText());
		tapCenter(map);
		assertEquals(server.getBaseUrl() + "/pages/west.html", nextStarted(page).getDataString());

		Bundle state = new Bundle();
		// Saved while paused, the centre latitude is kept in millionths of a degree: 39.925 gives
		// 39925000.
		controller.pause().saveInstanceState(state);
		assertEquals(39925000, state.getInt("map_center_lat"));
		controller.resume();
		// After resume, one press turns locating off (client stopped, plain drawable) and the next
		// turns it on again; each press is followed by advance(10) before the state is read.
		locate.performClick();
		advance(10);
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.locator, shadowOf(locate.getBackground()).getCreatedFromResId());
		locate.performClick();
		advance(10);
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		// Destroying the activity must leave the location client stopped.
		controller.pause().stop().destroy();
		assertFalse(CListMapView.getLocationClient(view).isStarted());
	}

	@Test
	public void baiduMapWhoseFirstItemHasNoPlaceCentresOnTheFirstThatHas() throws Exception
	{
		org.json.JSONArray items = server.data.getJSONObject("Lists").getJSONObject("501").getJSONArray("GalleryItems");
		JSONObject east = items.getJSONObject(0);
		// Moves the east shop to index 1 and the old second item to index 0. The map is then
		// expected to centre on the east shop, so the centre tap still finds it.
		items.put(0, items.getJSONObject(1)).put(1, east);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, openMap(openHome(), 267)).setup().get();
		waitFor(() -> CListMapView.getOverlay((CListMapView) listView(page)) != null);
		tapCenter(CListMapView.getMapView());
		assertEquals("东门店", popupText());
	}

	@Test
	public void mapCardShowsThePlaceAndItsPhoneRowDials() throws Exception
	{
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, openMap(openHome(), 267)).setup().get();
		waitFor(() -> CListMapView.getOverlay((CListMapView) listView(page)) != null);
		// Two taps: the first opens the popup, the second the card.
		tapCenter(CListMapView.getMapView());
		tapCenter(CListMapView.getMapView());
		MapCardActivity card = startedActivity(page, MapCardActivity.class);
		// The wait watches the card's title because the title changes once the card's data is
		// shown.
		waitFor(() -> "东门店".equals(card.getTitle().toString()));
		assertEquals("东门店", ((TextView) card.findViewById(R.id.item_title)).getText().toString());
		assertEquals("东城区东门大街1号", ((TextView) card.findViewById(R.id.card_address)).getText().toString());
		assertEquals("老字号小吃", ((TextView) card.findViewById(R.id.card_summary)).getText().toString());
		assertEquals("010-12345678", ((TextView) card.findViewById(R.id.card_phone)).getText().toString());
		// The phone row starts a dial intent with a tel: uri rather than placing a call.
		card.findViewById(R.id.card_phone_row).performClick();
		Intent dial = nextStarted(card);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-12345678", dial.getDataString());
	}

	private static View googleMap(CListGMapView screen)
	{
		// The map is the second child of the content root's first child; its sibling at index 0
		// holds the bar, with back at child 0 and retry at child 2.
		return ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
	}

	private static String infoWindowTitle(View map)
	{
		ViewGroup group = (ViewGroup) map;
		// The shown info window is the map's first child; with none, null comes back so callers
		// can poll.
		return group.getChildCount() == 0 ? null : ((TextView) group.getChildAt(0).findViewById(R.id.item_title)).getText().toString();
	}

	@Test
	public void googleMapShowsInfoWindowsLocatesThroughTheSettingsOrTheLastPositionAndGoesBack() throws Exception
	{
		main home = openHome();
		CListGMapView screen = Robolectric.buildActivity(CListGMapView.class, openMap(home, 268)).setup().get();
		View map = googleMap(screen);
		// The tap is repeated inside the wait because the map may not be ready when the first tap
		// lands.
		waitFor(() -> {
			tapCenter(map);
			return "东门店".equals(infoWindowTitle(map));
		});

		View locate = CListGMapView.getLocateButton(screen);
		// With location off, locate opens the system location settings and turns the button blue;
		// a second press turns it back.
		locate.performClick();
		advance(10);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(screen).getAction());
		assertEquals(R.drawable.map_locate_blue, shadowOf(locate.getBackground()).getCreatedFromResId());
		locate.performClick();
		advance(10);
		assertEquals(R.drawable.map_locate, shadowOf(locate.getBackground()).getCreatedFromResId());
		// GPS on but no fix yet: the layer comes on and the camera stays
		setLocationOn(true);
		locate.performClick();
		advance(10);
		assertEquals(R.drawable.map_locate_blue, shadowOf(locate.getBackground()).getCreatedFromResId());
		locate.performClick();
		advance(10);

		// With a fix present, locate moves the camera to it, so the centre tap now opens the west
		// shop's window.
		locateAtWestShop();
		locate.performClick();
		advance(10);
		tapCenter(map);
		assertEquals("西门店", infoWindowTitle(map));

		((ViewGroup) ((ViewGroup) map.getParent()).getChildAt(0)).getChildAt(0).performClick();
		// The click above is the bar's back button, which must finish the screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void googleMapRetriesARefusedLoad() throws Exception
	{
		JSONObject list = server.data.getJSONObject("Lists").getJSONObject("501");
		// The list is given a refusal message and an empty item array.
		list.put("Refuse", "地图暂停服务").put("RefuseItems", new org.json.JSONArray());
		CListGMapView screen = Robolectric.buildActivity(CListGMapView.class, openMap(openHome(), 268)).setup().get();
		View map = googleMap(screen);
		View retry = ((ViewGroup) ((ViewGroup) map.getParent()).getChildAt(0)).getChildAt(2);
		waitFor(() -> dialogSaying("地图暂停服务") != null);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// Removing the refusal before the retry lets the next load succeed; the retry button then
		// hides.
		list.remove("Refuse");
		retry.performClick();
		waitFor(() -> {
			tapCenter(map);
			return "东门店".equals(infoWindowTitle(map));
		});
		assertEquals(View.GONE, retry.getVisibility());
	}
}
