/*
 * Opens list tab 0, the gallery list, and waits for its adapter and for loading() to report false.
 * Rows, paging, menu switching and error dialogs are then checked against the test server's data
 * for action 301. Selecting the last gallery row asks for the next page. A menu click or a
 * thumbnail click switches the view between its image items and gallery items, and each switch
 * empties the other list. Refusal and error dialogs are found by title or button text and driven
 * through their list entries and buttons.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import cn.zhui.client3275282.view.CListGalleryView;

/** The gallery list: big image rows or thumbnails, its menu, paging on the last row, and its load errors. */
public class GalleryListTest extends ListPageTestBase
{
	private CListGalleryView gallery;

	private Gallery open() throws InterruptedException
	{
		gallery = (CListGalleryView) listView(openList(0));
		Gallery rows = CListGalleryView.getGallery(gallery);
		// Waiting on !loading() as well as the adapter keeps the assertions from running while a
		// page is still being fetched.
		waitFor(() -> rows.getAdapter() != null && !loading());
		return rows;
	}

	@Test
	public void rowsShowTheirCardOrTextOpenTheDefaultActionAndTheLastLoadsTheNextPage() throws Exception
	{
		Gallery rows = open();
		BaseActivity page = CListGalleryView.getActivity(gallery);
		assertEquals("精选画廊", ((TextView) page.findViewById(R.id.base_header)).getText().toString());
		// The first page has two rows. Row 0 is a card with price and old price, and row 1 is a
		// text row with title and summary.
		assertEquals(2, rows.getAdapter().getCount());
		View card = rows.getAdapter().getView(0, null, rows);
		assertEquals("羊毛大衣", text(card, R.id.item_title));
		assertEquals("¥399.00", text(card, R.id.item_price));
		assertEquals("¥599", text(card, R.id.item_old_price));
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("冬季围巾", text(row, R.id.gallery_title));
		assertEquals("柔软保暖", text(row, R.id.gallery_summary));

		// Clicking a row opens its default action: a web page URL started as the intent's data.
		rows.performItemClick(row, 1, 1);
		assertEquals(server.getBaseUrl() + "/pages/scarf.html", nextStarted(page).getDataString());

		// Selecting the last row, position 1 of 2, loads page 2. The request carries ZID=7,
		// ActionID=301 and CurrentPage=2, and it adds a third row.
		rows.getOnItemSelectedListener().onItemSelected(rows, row, 1, 1);
		waitFor(() -> rows.getAdapter().getCount() == 3);
		assertEquals("皮手套", text(rows.getAdapter().getView(2, null, rows), R.id.gallery_title));
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/action/List.json?ZID=7&ActionID=301") && r.contains("&CurrentPage=2")));
	}

	@Test
	public void menuSwitchesTheActionAndAThumbnailReloadsWithItsParameter() throws Exception
	{
		Gallery rows = open();
		// Child 1 of the gallery view is the menu grid, which has two entries. Clicking entry 1
		// switches the action, fills two image items and leaves the gallery items empty.
		GridView menu = (GridView) gallery.getChildAt(1);
		assertEquals(2, menu.getAdapter().getCount());
		menu.getAdapter().getView(1, null, menu).findViewById(R.id.navigation_text).performClick();
		waitFor(() -> CListGalleryView.getImageItems(gallery).size() == 2 && !loading());
		assertEquals(0, CListGalleryView.getGalleryItems(gallery).size());

		// Clicking a thumbnail starts loading at once. The reload uses action 303 with ParentID t1
		// and leaves one gallery row and no image items.
		rows.getAdapter().getView(0, null, rows).performClick();
		assertTrue(loading());
		waitFor(() -> CListGalleryView.getGalleryItems(gallery).size() == 1 && !loading());
		assertEquals(0, CListGalleryView.getImageItems(gallery).size());
		assertEquals("街拍一", text(rows.getAdapter().getView(0, null, rows), R.id.gallery_title));
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("ActionID=303") && r.endsWith("&ParentID=t1")));
	}

	@Test
	public void refusedPageOffersItsActionsAndRetry() throws Exception
	{
		JSONObject list = server.data.getJSONObject("Lists").getJSONObject("301");
		// A refusal with one action gets a dialog that lists that action followed by a retry
		// entry, so it has two entries.
		list.put("Refuse", "请先登录").put("RefuseItems", new JSONArray().put(new JSONObject().put("ActionType", 10).put("Title", "登录").put("Url", server.getBaseUrl() + "/pages/login.html")));
		gallery = (CListGalleryView) listView(openList(0));
		AlertDialog[] refused = new AlertDialog[1];
		waitFor(() -> (refused[0] = dialogTitled("请先登录")) != null);
		ListView options = refused[0].getListView();
		assertEquals(2, options.getAdapter().getCount());
		assertEquals("登录", options.getAdapter().getItem(0).toString());
		assertEquals("重试", options.getAdapter().getItem(1).toString());

		// The refusal is removed before retry, entry 1, is tapped, so the reload succeeds with two
		// rows.
		list.remove("Refuse");
		options.performItemClick(null, 1, 1);
		waitFor(() -> CListGalleryView.getGalleryItems(gallery).size() == 2);
	}

	@Test
	public void loadExceptionOffersRetryAndExit() throws Exception
	{
		JSONObject list = server.data.getJSONObject("Lists").getJSONObject("301");
		// A page size of 0 makes the server answer HTTP 500. That text appears in the dialog
		// message, and the dialog has retry and exit buttons.
		list.put("PageSize", 0);
		gallery = (CListGalleryView) listView(openList(0));
		AlertDialog[] error = new AlertDialog[1];
		waitFor(() -> (error[0] = dialogWithButton("重试")) != null);
		assertTrue(String.valueOf(shadowOf(error[0]).getMessage()).contains("HTTP 500"));
		list.put("PageSize", 2);
		error[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> CListGalleryView.getGalleryItems(gallery).size() == 2 && !loading());

		// reloadContent after a successful load fails again. This time the negative button is
		// pressed, and it finishes the activity.
		list.put("PageSize", 0);
		CListGalleryView.reloadContent(gallery);
		waitFor(() -> (error[0] = dialogWithButton("重试")) != null);
		error[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> CListGalleryView.getActivity(gallery).isFinishing());
	}
}
