/*
 * Opens list tab 1, the image and text grid for action 311, and checks its two item kinds. Article
 * cards have a price, an old price and a coloured tag; MyGridImageTextItem cells have a title, a
 * price and an image. Paging calls the grid's scroll listener. Tab clicks and image clicks switch
 * the view between image items and article items, and each load clears the other list. Refusal and
 * load-error dialogs are produced by editing the test server's data.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import cn.zhui.client3275282.component.MyGridImageTextItem;
import cn.zhui.client3275282.view.CListGridImgTxtView;

/** The image and text grid, opened as a tab of the list group: cards and cells, tabs, images, paging and errors. */
public class ImageTextGridTest extends ListPageTestBase
{
	private CListGridImgTxtView view;

	private GridView open() throws InterruptedException
	{
		view = (CListGridImgTxtView) listView(openList(1));
		GridView grid = CListGridImgTxtView.getGridView(view);
		waitFor(() -> grid.getAdapter() != null && !loading());
		return grid;
	}

	@Test
	public void cardsAndCellsOpenTheirActionsAndTheEndLoadsMore() throws Exception
	{
		GridView grid = open();
		BaseActivity page = CListGridImgTxtView.getActivity(view);
		// The first page has four items. Positions 0 and 1 are cards, and item 1 has no old price,
		// so that view is gone. Position 2 is a cell.
		assertEquals(4, grid.getAdapter().getCount());
		View card = grid.getAdapter().getView(0, null, grid);
		assertEquals("运动鞋", text(card, R.id.item_title));
		assertEquals("¥299.00", text(card, R.id.item_price));
		assertEquals("¥459", text(card, R.id.item_old_price));
		assertEquals("热卖", text(card, R.id.article_tag));
		// The tag background is a plain ColorDrawable, and its colour is compared as an ARGB int.
		assertEquals(0xFF50892B, ((ColorDrawable) card.findViewById(R.id.article_tag).getBackground()).getColor());
		assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_old_price).getVisibility());
		MyGridImageTextItem cell = (MyGridImageTextItem) grid.getAdapter().getView(2, null, grid);
		assertEquals("保温杯", cell.titleView.getText().toString());
		assertEquals("59", cell.priceView.getText().toString());

		// A card click and a click on a cell's image each start their own web page.
		card.performClick();
		assertEquals(server.getBaseUrl() + "/pages/shoes.html", nextStarted(page).getDataString());
		cell.imageView.performClick();
		assertEquals(server.getBaseUrl() + "/pages/cup.html", nextStarted(page).getDataString());

		// onScroll with 2, 2 and 4 shows the last of four items and loads one more, raising the
		// count to 5.
		shadowOf(grid).getOnScrollListener().onScroll(grid, 2, 2, 4);
		waitFor(() -> grid.getAdapter().getCount() == 5 && !loading());
		assertEquals("毛毯", ((MyGridImageTextItem) grid.getAdapter().getView(4, null, grid)).titleView.getText().toString());
	}

	@Test
	public void tabsSwitchAndAnImageReloadsWithItsTab() throws Exception
	{
		GridView grid = open();
		GridView tabs = (GridView) view.getChildAt(0);
		// Tab 1 turns its text to 0xFFCC0000 and loads four image items. Scrolling to the end then
		// adds a fifth.
		tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.navigation_text).performClick();
		waitFor(() -> CListGridImgTxtView.getImageItems(view).size() == 4 && !loading());
		assertEquals(0, CListGridImgTxtView.getArticleItems(view).size());
		assertEquals(0xFFCC0000, ((TextView) tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.navigation_text)).getCurrentTextColor());
		shadowOf(grid).getOnScrollListener().onScroll(grid, 2, 2, 4);
		waitFor(() -> CListGridImgTxtView.getImageItems(view).size() == 5 && !loading());

		// Clicking image 0 reloads article items from page 1 with ActionID=313, an empty SourceID
		// and TabID=c1.
		grid.getAdapter().getView(0, null, grid).performClick();
		waitFor(() -> CListGridImgTxtView.getArticleItems(view).size() == 1 && !loading());
		assertEquals(0, CListGridImgTxtView.getImageItems(view).size());
		assertEquals("抱枕", ((MyGridImageTextItem) grid.getAdapter().getView(0, null, grid)).titleView.getText().toString());
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("ActionID=313&SourceID=&TabID=c1&CurrentPage=1")));
	}

	@Test
	public void refusedPageOffersRetryAndAnExceptionOffersRetryToo() throws Exception
	{
		GridView grid = open();
		JSONObject list = server.data.getJSONObject("Lists").getJSONObject("311");
		list.put("Refuse", "暂无权限").put("RefuseItems", new JSONArray());
		// reload fetches the list again, so the refusal set just before it is shown. With no
		// refusal actions, retry is the dialog's only entry.
		CListGridImgTxtView.reload(view);
		AlertDialog[] shown = new AlertDialog[1];
		waitFor(() -> (shown[0] = dialogTitled("暂无权限")) != null);
		ListView options = shown[0].getListView();
		assertEquals(1, options.getAdapter().getCount());
		list.remove("Refuse");
		// Page size 0 makes the retry fail. Setting 4 before pressing retry restores four
		// articles, and all four reach the grid.
		list.put("PageSize", 0);
		options.performItemClick(null, 0, 0);
		waitFor(() -> (shown[0] = dialogWithButton("重试")) != null);
		list.put("PageSize", 4);
		shown[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> CListGridImgTxtView.getArticleItems(view).size() == 4 && !loading());
		assertEquals(4, grid.getAdapter().getCount());
	}
}
