/*
 * Drives the list against the test server's JSON. The first test reads page one, then makes page
 * two fail once by taking the shop's items out of server.data and putting them back, asks again by
 * tapping the extra row, and opens an item. The second test removes the items before the first
 * load.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3275282.component.XListView;
import cn.zhui.client3275282.view.MListView;

/** A shop's item list, opened as a tab of the list group: 20 rows a page, a failed page asked again, the last page, row actions and a failed load. */
public class ShopItemListTest extends ListPageTestBase
{
	@Test
	public void rowsComeTwentyAPageUntilTheLastAndOpenTheirActions() throws Exception
	{
		MListView view = (MListView) listView(openList(5));
		XListView list = MListView.getListView(view);
		// There are 21 rows: the 20 items of page one and one extra row after them, at position
		// 20.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/item/WsShopItemList.json?ShopID=S1&CurrentPage=1&PageSize=20")));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("商品1", text(row, R.id.TextTxt1));
		assertEquals("¥10.00", text(row, R.id.sub_title));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ItemImage).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.badge).getVisibility());
		assertFalse(list.lastPage);

		Object items = server.data.getJSONObject("ShopItems").remove("S1");
		list.startLoadMore();
		waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
		server.data.getJSONObject("ShopItems").put("S1", items);
		// The items are back before this tap, so the retry succeeds; with the failed try, that
		// makes two requests for page two.
		list.getAdapter().getView(20, null, list).performClick();
		// That is 23 rows: 20, plus the two items of page two at positions 20 and 21, plus the
		// extra row.
		waitFor(() -> list.getAdapter().getCount() == 23);
		assertEquals(2, server.requests.stream().filter(r -> r.contains("CurrentPage=2&")).count());
		assertEquals("商品22", text(list.getAdapter().getView(21, null, list), R.id.TextTxt1));
		assertTrue(list.lastPage);

		list.getAdapter().getView(21, null, list).performClick();
		assertEquals(server.getBaseUrl() + "/pages/goods22.html", nextStarted(MListView.getActivity(view)).getDataString());
	}

	@Test
	public void aFailedLoadShowsItsMessage() throws Exception
	{
		server.data.getJSONObject("ShopItems").remove("S1");
		listView(openList(5));
		waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
