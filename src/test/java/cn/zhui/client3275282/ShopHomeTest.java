/*
 * Opens a shop's home page (action 200010 with shopId=3) and checks its product list, the taps on
 * its products and its refresh. Three seeded products fill two rows, so the second row shows only
 * its left half. One product opens a web address and another opens a BaseActivity carrying
 * WeShopItemInfo. A fourth product is then added to the server's seed, and menu item 1 reloads the
 * list until the second row's right half shows it.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** A shop's home page, opened from its action: products two to a row, each opening its action, and the refresh. */
public class ShopHomeTest extends ShopPageTestBase
{
	@Test
	public void productsComeTwoToARowOpenTheirActionsAndRefreshLoadsThemAgain() throws Exception
	{
		BaseActivity activity = open(action(200010, "", "&shopId=3"));
		// The product list is the first child of the page view.
		ListView list = (ListView) ((android.view.ViewGroup) page(activity)).getChildAt(0);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("纯棉T恤", ((TextView) row.findViewById(R.id.first_title)).getText().toString());
		assertEquals("¥59.00", ((TextView) row.findViewById(R.id.first_price)).getText().toString());
		assertEquals("帆布包", ((TextView) row.findViewById(R.id.second_title)).getText().toString());
		View last = list.getAdapter().getView(1, null, list);
		assertEquals("棒球帽", ((TextView) last.findViewById(R.id.first_title)).getText().toString());
		// The odd third product leaves the second slot INVISIBLE rather than GONE, so the row
		// keeps its two-column layout.
		assertEquals(View.INVISIBLE, last.findViewById(R.id.second_container).getVisibility());

		row.findViewById(R.id.second_container).performClick();
		// The bag product's action is a link, so its tap opens that address on the test server.
		assertEquals(server.getBaseUrl() + "/pages/bag.html", nextStarted(activity).getDataString());
		row.findViewById(R.id.first_container).performClick();
		BaseActivity item = startedActivity(activity, BaseActivity.class);
		assertTrue(item.getIntent().hasExtra("WeShopItemInfo"));

		// Changing the seed only affects what the next load returns, so the list is unchanged
		// until the refresh.
		server.data.getJSONObject("ShopHomes").getJSONObject("3").getJSONArray("Products").put(new JSONObject().put("Title", "围巾").put("Images", new org.json.JSONArray().put(server.getBaseUrl() + "/images/cc0000.png")).put("Subtitle", "¥49.00"));
		// Menu item id 1 is the refresh; it loads the products again from the server.
		activity.onOptionsItemSelected(new RoboMenuItem(1));
		waitFor(() -> list.getAdapter().getView(1, null, list).findViewById(R.id.second_container).getVisibility() == View.VISIBLE);
		assertEquals("围巾", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.second_title)).getText().toString());
	}
}
