/*
 * Drives the shops-nearby page opened from the home list: the shop list loads ten shops a page,
 * reaches the next page when a scroll touches its end, and is replaced by keyword searches and
 * city picks. Tests change the served data before or during a test to reach empty fields, missing
 * shops and missing cities. They point the client at a closed port to force transport errors, then
 * back at the test server. A row click opens the shop's detail page, whose phone, web view client
 * and chrome client are checked.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.zhui.client3275282.view.WeShopAroundView;
import unnamed.AroundShopsLoadTask;

/** The shops near the user by city and keyword, 10 a page, and a shop's detail. */
public class AroundShopsTest extends ListPageTestBase
{
	/**
	 * Set by openAround in each test: the around view inside the opened page and the shop list it
	 * holds.
	 */
	private WeShopAroundView around;
	private ListView shops;

	/**
	 * Opens the page from the eighth row of the home list and returns only once the first ten
	 * shops are in and no load is running.
	 */
	private BaseActivity openAround() throws Exception
	{
		main home = openHome();
		((ListView) home.findViewById(R.id.main_list)).performItemClick(null, 7, 7);
		BaseActivity page = startedActivity(home, BaseActivity.class);
		around = (WeShopAroundView) listView(page);
		shops = WeShopAroundView.getShopListView(around);
		waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 10 && !WeShopAroundView.isLoading(around));
		return page;
	}

	/**
	 * Builds a fresh row view for the position from the adapter and reads one text of it, so
	 * checks do not depend on what the list has laid out.
	 */
	private String row(int position, int id)
	{
		return text(shops.getAdapter().getView(position, null, shops), id);
	}

	/** Waits for the list to hold the count of shops, the first named so. */
	private void waitForShops(int count, String first) throws InterruptedException
	{
		// Matching the first name as well keeps an old list of the same size from passing.
		waitFor(() -> shops.getAdapter().getCount() == count && !WeShopAroundView.isLoading(around) && first.equals(row(0, R.id.shop_name)));
	}

	@Test
	public void shopsShowTenAPageAndTheEndLoadsTheNext() throws Exception
	{
		// Shop 1 is served with empty name, image and address, for the recycling check below.
		server.data.getJSONObject("AroundShops").getJSONArray("Shops").getJSONObject(1).put("Name", "").put("ImageUrl", "").put("Address", "");
		openAround();
		// a row recycled for a shop without name, image or address shows none of the earlier shop's
		View recycled = shops.getAdapter().getView(0, null, shops);
		ImageView image = (ImageView) recycled.findViewById(R.id.shop_image);
		// The image arrives asynchronously; row 0 must hold its drawable before the view is
		// reused, or the null check after reuse would prove nothing.
		waitFor(() -> image.getDrawable() != null);
		// Reusing row 0's view for shop 1 must clear each field shop 0 had set.
		shops.getAdapter().getView(1, recycled, shops);
		assertEquals("", text(recycled, R.id.shop_name));
		assertEquals("", text(recycled, R.id.shop_address));
		assertNull(image.getDrawable());
		assertEquals("王府井店", row(0, R.id.shop_name));
		assertEquals("营业时间: 09:00-21:00", row(0, R.id.shop_hours));
		assertEquals("北京市王府井路1号", row(0, R.id.shop_address));
		assertEquals("折", row(0, R.id.shop_discount));
		// Shop 1 has no discount, so its badge is hidden but still takes its space.
		assertEquals(View.INVISIBLE, shops.getAdapter().getView(1, null, shops).findViewById(R.id.shop_discount).getVisibility());
		assertEquals("营业时间: 暂无", row(1, R.id.shop_hours));

		// a next page that cannot be fetched says so and is asked again once the list moves at its end
		serverUrl("http://127.0.0.1:1");
		// First visible 4 plus 6 visible equals the 10 items, so the list is at its end and asks
		// for page 2; with the server unreachable the error shows in a dialog.
		shadowOf(shops).getOnScrollListener().onScroll(shops, 4, 6, 10);
		waitFor(() -> dialogSaying("Connection refused") != null && !WeShopAroundView.isLoading(around));
		serverUrl(server.getBaseUrl());
		// 3 + 7 = 10 reaches the end again, now with the server back.
		shadowOf(shops).getOnScrollListener().onScroll(shops, 3, 7, 10);
		// the next page joins the list on the UI thread, where the list reads it: not while the looper waits
		long end = System.currentTimeMillis() + 10000;
		// Keeps sleeping while, within ten seconds, no request for page 2 has been seen, or while
		// any thread has a frame in the load task; the deadline bounds only the first part.
		while(System.currentTimeMillis() < end && server.requests.stream().noneMatch(r -> r.contains("CurrentPage=2")) || Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().equals(AroundShopsLoadTask.class.getName()))))
			Thread.sleep(20);
		// Page 2 is fetched but not yet in the list, since it is added on the UI thread, which has
		// not run yet.
		assertEquals(10, shops.getAdapter().getCount());
		// 10 shops from page 1 plus 4 from page 2 make 14.
		waitFor(() -> shops.getAdapter().getCount() == 14 && !WeShopAroundView.isLoading(around));
		assertEquals("鼓楼店", row(11, R.id.shop_name));
		assertEquals("外滩店", row(13, R.id.shop_name));
		// The request names city 0, the empty keyword, the page number and a page size of 10.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/shoploc/wsloclist.json?CityID=0&Keyword=&CurrentPage=2&PageSize=10")));
	}

	@Test
	public void searchOnTheKeyboardsActionAndAnEmptyBoxLoadsAllAgain() throws Exception
	{
		openAround();
		TextView search = WeShopAroundView.getSearchEditText(around);
		// Loads page 2 first so the search below must replace the 14 rows, not add to them.
		shadowOf(shops).getOnScrollListener().onScroll(shops, 4, 6, 10);
		waitFor(() -> shops.getAdapter().getCount() == 14 && !WeShopAroundView.isLoading(around));
		search.setText("国贸");
		// The search runs from the keyboard's search action.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForShops(1, "国贸店");

		search.setText("");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForShops(10, "王府井店");
		shadowOf(shops).getOnScrollListener().onScroll(shops, 4, 6, 10);
		waitFor(() -> shops.getAdapter().getCount() == 14 && !WeShopAroundView.isLoading(around));
		// Five list requests: the first page, page 2, the keyword search, the reload for the empty
		// box and its page 2.
		assertEquals(5, server.requests.stream().filter(r -> r.startsWith("/weshop/shoploc/wsloclist.json")).count());

		// a search that cannot reach the server says so, ends its load and shows the emptied list
		serverUrl("http://127.0.0.1:1");
		search.setText("国贸");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> dialogSaying("Connection refused") != null);
		assertFalse(WeShopAroundView.isLoading(around));
		// Lets the list lay out the emptied adapter before its children are counted.
		advance(100);
		assertEquals(0, shops.getChildCount());
	}

	/**
	 * Opens the city dialog from the city text, clicks a row of the dialog's list and checks that
	 * the click closed the dialog.
	 */
	private void pickCity(int position)
	{
		WeShopAroundView.getCityTextView(around).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView cities = findList(dialog.getWindow().getDecorView());
		cities.performItemClick(cities.getAdapter().getView(position, null, cities), position, position);
		assertFalse(dialog.isShowing());
	}

	/**
	 * Depth-first search of the view tree for the first ListView; a view that is not a ViewGroup
	 * ends the loop at once, and null comes back when no ListView is found.
	 */
	private static ListView findList(View view)
	{
		if(view instanceof ListView)
			return (ListView) view;
		for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			ListView list = findList(((ViewGroup) view).getChildAt(i));
			if(list != null)
				return list;
		}
		return null;
	}

	@Test
	public void theCityDialogChangesTheCityAndAFailureShowsItsError() throws Exception
	{
		openAround();
		// The cities load apart from the shops; both must be in before row 1 can be picked.
		waitFor(() -> WeShopAroundView.getCityList(around).size() == 2);
		pickCity(1);
		assertEquals("上海", WeShopAroundView.getCityTextView(around).getText().toString());
		waitForShops(2, "南京路店");
		// Row 1 of the dialog goes out as CityID=2, and paging starts again at page 1.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/shoploc/wsloclist.json?CityID=2&Keyword=&CurrentPage=1")));

		// The served data loses city 0 while the view still lists it, so picking row 0 asks for a
		// city the server no longer has.
		server.data.getJSONObject("AroundShops").getJSONArray("Cities").remove(0);
		pickCity(0);
		waitFor(() -> dialogSaying("城市不存在") != null);
		// the list the view holds is empty now, and so is the screen's
		advance(100);
		assertEquals(0, shops.getCount());
		assertEquals(0, shops.getChildCount());
	}

	@Test
	public void aShopOpensItsDetailWhosePhoneDialsAndWhosePageReportsErrorsAlertsAndLinks() throws Exception
	{
		BaseActivity page = openAround();
		shops.performItemClick(shops.getAdapter().getView(0, null, shops), 0, 0);
		Intent open = nextStarted(page);
		// The detail page is built from the intent the row click started.
		BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, open).setup().get();
		advance(10);
		assertEquals("王府井店", ((TextView) detail.findViewById(R.id.base_header)).getText().toString());
		// The detail view's children are read by index: 1 name, 2 discount, 3 hours, 4 distance, 5
		// address, 6 phone, 7 a further text, 8 a web view loading the shop's page.
		ViewGroup view = (ViewGroup) listView(detail);
		assertEquals("王府井店", ((TextView) view.getChildAt(1)).getText().toString());
		assertEquals("折", ((TextView) view.getChildAt(2)).getText().toString());
		assertEquals("营业时间: 09:00-21:00", ((TextView) view.getChildAt(3)).getText().toString());
		assertEquals("300米", ((TextView) view.getChildAt(4)).getText().toString());
		assertEquals("北京市王府井路1号", ((TextView) view.getChildAt(5)).getText().toString());
		assertEquals("王府井店欢迎您", ((TextView) view.getChildAt(7)).getText().toString());
		WebView web = (WebView) view.getChildAt(8);
		assertEquals(server.getBaseUrl() + "/pages/shop1.html", shadowOf(web).getLastLoadedUrl());

		view.getChildAt(6).performClick();
		Intent dial = nextStarted(detail);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-60000001", dial.getDataString());

		// The toast joins the web_error string and the error description with ": ".
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", server.getBaseUrl() + "/pages/shop1.html");
		advance(10);
		assertEquals(detail.getString(R.string.web_error) + ": net::ERR_FAILED", ShadowToast.getTextOfLatestToast());

		// The alert is answered with a dialog of the page's own; the JsResult's handler does
		// nothing here.
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "今日特价", new JsResult(result -> { })));
		assertNotNull(dialogSaying("今日特价"));

		// Pages on the server stay in the web view; a tel: link is taken over and starts a dial
		// intent.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.getBaseUrl() + "/pages/menu.html"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:010-60000001"));
		assertEquals("tel:010-60000001", nextStarted(detail).getDataString());
	}

	@Test
	public void aShopWithoutPhoneOrHoursSaysSoAndAnUnknownShopShowsTheError() throws Exception
	{
		BaseActivity page = openAround();
		shops.performItemClick(shops.getAdapter().getView(1, null, shops), 1, 1);
		BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, nextStarted(page)).setup().get();
		advance(10);
		ViewGroup view = (ViewGroup) listView(detail);
		// Shop 1 is served without phone or hours, so the phone row shows no_phone and the hours
		// show the fallback text.
		assertEquals(detail.getString(R.string.no_phone), ((TextView) view.getChildAt(6)).getText().toString());
		assertEquals("营业时间: 暂无", ((TextView) view.getChildAt(3)).getText().toString());
		view.getChildAt(6).performClick();
		// With no phone, clicking the phone row starts nothing.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());

		// The list still holds shop 2, but the server no longer has it, so opening it shows
		// shop_get_error on the list page.
		server.data.getJSONObject("AroundShops").getJSONArray("Shops").remove(2);
		shops.performItemClick(shops.getAdapter().getView(2, null, shops), 2, 2);
		waitFor(() -> dialogSaying(page.getString(R.string.shop_get_error)) != null);
	}
}
