/*
 * Opens the logistics page of an order through an action of type 234 that carries the order id in
 * its parameter. It then reads the tab strip, the entry list and the elapsed-time line through
 * accessors on WeShopLogisticView. The first test reverses the seeded entries of the second
 * shipment, so the page must show them newest first by itself. It then switches tabs and checks
 * the loading dialog, the tab colours and the day labels. The second test checks that a server
 * refusal is shown in a dialog on first open, and again on a tab switch after the login is marked
 * logged out, with the old list kept.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;

import cn.zhui.client3275282.view.WeShopLogisticView;
import unnamed.ActionItem;

/** The logistics of an order (234), as its "查看物流" action opens them: a tab for each shipment. */
public class LogisticsTest extends OrderTestBase
{
	private BaseActivity activity;
	private WeShopLogisticView page;

	private void openLogistics(String tid) throws InterruptedException
	{
		// Each call replaces activity and page, so list, row and tab always read the page opened
		// last.
		ActionItem action = action(234, "", "TID=" + tid);
		action.title = "查看物流";
		activity = open(action);
		page = page(activity);
	}

	private ListView list()
	{
		return (ListView) activity.findViewById(R.id.logistic_list);
	}

	/** The row's day label (or "-" when hidden), time and text. */
	private String row(int position)
	{
		View row = list().getAdapter().getView(position, null, list());
		TextView label = (TextView) row.findViewById(R.id.txt_detail);
		// A hidden day label is written as -, so rows on the same day as the row above read like
		// "- 06:10 …".
		return (label.getVisibility() == View.VISIBLE ? label.getText() : "-") + " " + text(row, R.id.logistic_time) + " " + text(row, R.id.img_gender);
	}

	private TextView tab(int position)
	{
		return (TextView) WeShopLogisticView.getTabLayout(page).getChildAt(position);
	}

	/** The elapsed-time text for the oldest entry, as of the time given. */
	private static String elapsed(String oldest, long now) throws Exception
	{
		// Parses in the default time zone and splits into whole days and left-over hours: 30 h 20
		// min gives days 1 and 30 - 24 = 6, so 已运送 1天6小时.
		long millis = now - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oldest).getTime();
		long days = millis / 86400000L;
		return "已运送 " + days + "天" + (millis / 3600000L - 24 * days) + "小时";
	}

	private void assertElapsed(String oldest, long before) throws Exception
	{
		String shown = WeShopLogisticView.getElapsedTimeView(page).getText().toString();
		// The page computes its text at some moment between the start of the test and now, so
		// either bound is accepted, even if an hour boundary passes during the test.
		assertTrue(shown, Arrays.asList(elapsed(oldest, before), elapsed(oldest, System.currentTimeMillis())).contains(shown));
	}

	@Test
	public void showsEachShipmentsEntriesLabelledByDayWithTheTimeSinceTheOldest() throws Exception
	{
		long before = System.currentTimeMillis();
		// The second shipment's entries seeded oldest first: they come newest first all the same.
		JSONArray items = server.data.getJSONArray("Shipments").getJSONObject(1).getJSONArray("Items");
		// Rebuilds Items in the order index 2, 1, 0, reversing the seeded order.
		server.data.getJSONArray("Shipments").getJSONObject(1).put("Items", new JSONArray().put(items.get(2)).put(items.get(1)).put(items.get(0)));
		openLogistics("9004");
		waitFor(() -> list().getAdapter().getCount() == 4);
		assertFalse(WeShopLogisticView.getLoadingDialog(page).isShowing());
		assertEquals("包裹1 顺丰速运", tab(0).getText().toString());
		assertEquals("包裹2 中通快递", tab(1).getText().toString());
		// Today's and yesterday's first entries are labelled 今天 and 昨天; a later entry on the same
		// day hides its label.
		assertEquals("今天 08:30 快件正在派送中，派送员：王师傅 13800000009", row(0));
		assertEquals("- 06:10 快件已到达【杭州西湖营业点】", row(1));
		assertEquals("昨天 21:40 快件已从【上海转运中心】发出", row(2));
		assertEquals("- 18:05 卖家已发货，快递员已揽件", row(3));
		// The oldest entry of the first shipment is yesterday at 18:05, so the elapsed text counts
		// from there.
		assertElapsed(LocalDate.now().minusDays(1) + " 18:05:00", before);

		tab(1).performClick();
		// The dialog shows at once on the switch, before the new entries arrive.
		assertTrue(WeShopLogisticView.getLoadingDialog(page).isShowing());
		waitFor(() -> list().getAdapter().getCount() == 3);
		assertFalse(WeShopLogisticView.getLoadingDialog(page).isShowing());
		// The selected tab's text turns white and the other tab's dark grey.
		assertEquals(0xFFFFFFFF, tab(1).getCurrentTextColor());
		assertEquals(0xFF444649, tab(0).getCurrentTextColor());
		// A week apart, on the same weekday: each day has its own label.
		assertEquals("03-11 16:20 已签收，签收人：本人", row(0));
		assertEquals("- 09:15 快件正在派送中", row(1));
		assertEquals("03-04 18:00 卖家已发货，快递员已揽件", row(2));
		assertElapsed("2025-03-04 18:00:00", before);
	}

	@Test
	public void refusedQueriesShowTheServersMessage() throws Exception
	{
		openLogistics("9006");
		// The server refuses order 9006, and its message is shown in a dialog.
		waitFor(() -> dialogSaying("订单不存在") != null);

		openLogistics("9004");
		waitFor(() -> list().getAdapter().getCount() == 4);
		// Marks the current login as logged out on the fake server so that the next query is
		// refused.
		for(Map<String, String> account : server.accounts)
			if(LOGIN.equals(account.get("LoginStr")))
				account.put("LoggedOut", "true");
		tab(1).performClick();
		waitFor(() -> dialogSaying("您尚未登录") != null);
		assertFalse(WeShopLogisticView.getLoadingDialog(page).isShowing());
		// After the refused switch the first shipment's four entries stay listed and the loading
		// dialog is closed.
		assertEquals(4, list().getAdapter().getCount());
	}
}
