/*
 * Opens list tab 2, the image grid for action 321, and waits until its adapter exists and loading
 * ends. Paging is driven by calling the grid's scroll listener with the last cell in view. A tag
 * click or a card click switches the view between its image items and gallery items, and each load
 * empties the other list. Refusal and error dialogs are found by title or button.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import cn.zhui.client3275282.view.CListGridView;
import unnamed.GalleryItem;

/** The image grid, opened as a tab of the list group: cells, paging, navigation tags and drilling into cards. */
public class ImageGridTest extends ListPageTestBase
{
	private CListGridView view;

	private GridView open() throws InterruptedException
	{
		view = (CListGridView) listView(openList(2));
		GridView grid = CListGridView.getGridView(view);
		waitFor(() -> grid.getAdapter() != null && !loading());
		return grid;
	}

	private static String title(GridView grid, int position)
	{
		// Reads the title from the adapter's GalleryItem without building a view.
		return ((GalleryItem) grid.getAdapter().getItem(position)).title;
	}

	@Test
	public void cellsOpenTheirActionsAndTheEndLoadsTheNextPage() throws Exception
	{
		GridView grid = open();
		assertEquals(6, grid.getAdapter().getCount());
		grid.getAdapter().getView(1, null, grid).performClick();
		assertEquals(server.getBaseUrl() + "/pages/photo2.html", nextStarted(CListGridView.getActivity(view)).getDataString());

		// onScroll with 3, 3 and 6 shows the last of six cells and loads page 2, giving 8 cells. A
		// later end scroll over all 8 must not send a CurrentPage=3 request within 500 ms.
		shadowOf(grid).getOnScrollListener().onScroll(grid, 3, 3, 6);
		waitFor(() -> grid.getAdapter().getCount() == 8 && !loading());
		assertEquals("图片8", title(grid, 7));
		shadowOf(grid).getOnScrollListener().onScroll(grid, 5, 3, 8);
		advance(500);
		assertFalse(server.requests.stream().anyMatch(r -> r.contains("ActionID=321") && r.contains("CurrentPage=3")));
	}

	@Test
	public void aTagSwitchesAndACardShowsItsChildrenInPlacePageAfterPage() throws Exception
	{
		GridView grid = open();
		// Child 0 of the view is the tag grid. Tag 1 fills two image items and empties the gallery
		// items.
		GridView tags = (GridView) view.getChildAt(0);
		tags.getAdapter().getView(1, null, tags).findViewById(R.id.navigation_text).performClick();
		waitFor(() -> CListGridView.getImageItems(view).size() == 2 && !loading());
		assertEquals(0, CListGridView.getGalleryItems(view).size());

		// Clicking a card loads its children in place as gallery items. Scrolling to the end then
		// requests their page 2 with ActionID=323, an empty SourceID and ParentID=k1.
		grid.getAdapter().getView(0, null, grid).performClick();
		waitFor(() -> CListGridView.getGalleryItems(view).size() == 2 && !loading());
		assertEquals(0, CListGridView.getImageItems(view).size());
		assertEquals("连衣裙", title(grid, 0));

		shadowOf(grid).getOnScrollListener().onScroll(grid, 1, 1, 2);
		waitFor(() -> CListGridView.getGalleryItems(view).size() == 3 && !loading());
		assertEquals("针织衫", title(grid, 2));
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("ActionID=323&SourceID=&ParentID=k1&CurrentPage=2")));
	}

	@Test
	public void refusedPageClosesTheLoadingDialogAndOffersRetryAndAnExceptionRetryToo() throws Exception
	{
		JSONObject list = server.data.getJSONObject("Lists").getJSONObject("321");
		list.put("Refuse", "图片墙维护中").put("RefuseItems", new JSONArray());
		view = (CListGridView) listView(openList(2));
		AlertDialog[] shown = new AlertDialog[1];
		waitFor(() -> (shown[0] = dialogTitled("图片墙维护中")) != null);
		// The loading state must already be cleared while the refusal dialog is showing.
		assertFalse(loading());
		list.remove("Refuse");
		list.put("PageSize", 0);
		// With no refusal actions, entry 0 is retry. Page size 0 makes that retry fail with a
		// retry and "退出" dialog, and a size of 6 lets the next retry fill six items.
		shown[0].getListView().performItemClick(null, 0, 0);
		waitFor(() -> (shown[0] = dialogWithButton("重试")) != null);
		assertEquals("退出", shown[0].getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		list.put("PageSize", 6);
		shown[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> CListGridView.getGalleryItems(view).size() == 6 && !loading());
	}
}
