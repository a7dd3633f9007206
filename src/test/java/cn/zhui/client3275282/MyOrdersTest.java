/*
 * Robolectric tests cover the order list page (action 232), the order detail page (action 233)
 * that a row opens, and the actions that their buttons start. The helpers flatten a row into one
 * string of its texts, with "-" for each hidden view, so a single assertion checks a whole row.
 * They also read the ActionItem that a click started, and count the requests the test server
 * received. Orders are edited in the server data before or between loads, and each check waits
 * until the list has finished loading.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client3275282.view.WeShopMyOrderView;
import unnamed.ActionItem;

/** My orders (232, as the user info's filters open it), its rows' buttons, and the order detail (233) that a row opens. */
public class MyOrdersTest extends OrderTestBase
{
	/**
	 * The order view counts as shown only once it has an adapter and is no longer loading;
	 * asserting earlier could see an empty or half-filled list.
	 */
	private static WeShopMyOrderView shown(BaseActivity page) throws InterruptedException
	{
		WeShopMyOrderView view = page(page);
		waitFor(() -> WeShopMyOrderView.getAdapter(view) != null && !WeShopMyOrderView.isLoading(view));
		return view;
	}

	private static View row(ListView list, int position)
	{
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Joins the texts of the given views with single spaces, in the order given, writing "-" for
	 * any view that is not VISIBLE, so hidden buttons show in the expected string.
	 */
	private static String texts(View row, int... ids)
	{
		String joined = "";
		for(int id : ids)
			joined += (joined.isEmpty() ? "" : " ") + (row.findViewById(id).getVisibility() == View.VISIBLE ? text(row, id) : "-");
		return joined;
	}

	/**
	 * The fields in order are title, status, price, count, count label, first action and second
	 * action.
	 */
	private static String orderRow(WeShopMyOrderView view, int position)
	{
		return texts(row(WeShopMyOrderView.getListView(view), position), R.id.txt_title, R.id.txt_status, R.id.txt_price, R.id.txt_count, R.id.txt_count_label, R.id.txt_first_action, R.id.txt_second_action);
	}

	/** "type param" of the action that the activity opened. */
	private static String opened(Activity from) throws InterruptedException
	{
		// A one-element array lets the lambda hand back the intent it polled.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		ActionItem action = (ActionItem) next[0].getSerializableExtra("ActionItem");
		return action.actionType + " " + action.actionParam;
	}

	/**
	 * A detail page is opened as action 233 whose url carries the order's TID, as a list row would
	 * build it.
	 */
	private BaseActivity openDetail(long tid) throws InterruptedException
	{
		ActionItem detail = action(233, "", "");
		detail.url = server.getBaseUrl() + "/weshop/order/WsOrderDetail.json?TID=" + tid;
		return open(detail);
	}

	/**
	 * Counts all requests whose path starts with the prefix, whatever their query, including
	 * requests the server refused.
	 */
	private long requestsTo(String path)
	{
		return server.requests.stream().filter(r -> r.startsWith(path)).count();
	}

	@Test
	public void aFilterOfTheUserInfoListsItsOrdersTwentyAPageTheNextAtTheEndAndHomeOpensMain() throws Exception
	{
		// Twenty copies of order 3, with TIDs 9100 to 9119, give filter 5 more than one page of
		// 20.
		JSONArray orders = server.data.getJSONArray("Orders");
		for(int i = 0; i < 20; i++)
			orders.put(new JSONObject(at(orders, 3).toString()).put("TID", 9100 + i));
		BaseActivity info = open(action(272, "", ""));
		waitFor(() -> info.findViewById(R.id.user_info_loading).getVisibility() == View.GONE);
		info.findViewById(R.id.user_info_filter5).performClick();
		BaseActivity page = askedPage(info, 232);
		WeShopMyOrderView view = shown(page);
		// The first page of filter 5 asks for page 1 with a page size of 20, and shows the first
		// 20 rows.
		assertTrue(requested("/weshop/order/WsOrderList.json?UID=" + LOGIN + "&PageSize=20&CurrentPage=1&FilterType=5&"));
		assertEquals(20, WeShopMyOrderView.getAdapter(view).getCount());
		assertEquals("旗舰店 待收货 ¥15.00 ¥19.90 共1件商品 查看物流 确认收货", orderRow(view, 0));
		View first = row(WeShopMyOrderView.getListView(view), 0);
		// The row's image loads asynchronously, so the test waits for a drawable rather than
		// checking it at once.
		waitFor(() -> ((ImageView) first.findViewById(R.id.img_image)).getDrawable() != null);

		ListView list = WeShopMyOrderView.getListView(view);
		// a refused or failed next page says so and is asked again once the list moves at its end
		logIn("");
		// With `onScroll(first, visible, total)`, 15 + 6 reaches the total of 21, so the list is
		// at its end and asks for page 2. Because the user is logged out, the server refuses and a
		// dialog says so.
		shadowOf(list).getOnScrollListener().onScroll(list, 15, 6, 21);
		waitFor(() -> dialogSaying("您尚未登录") != null && !WeShopMyOrderView.isLoading(view));
		logIn(LOGIN);
		serverUrl("http://127.0.0.1:1");
		// With 14 + 7 = 21 the list is at its end again and retries, but the unreachable URL makes
		// the request fail with "Connection refused".
		shadowOf(list).getOnScrollListener().onScroll(list, 14, 7, 21);
		waitFor(() -> dialogSaying("Connection refused") != null && !WeShopMyOrderView.isLoading(view));
		serverUrl(server.getBaseUrl());
		// The third attempt succeeds and appends one order, for 21 rows, and the loading row is
		// hidden.
		shadowOf(list).getOnScrollListener().onScroll(list, 13, 8, 21);
		waitFor(() -> WeShopMyOrderView.getAdapter(view).getCount() == 21 && !WeShopMyOrderView.isLoading(view));
		assertTrue(requested("&CurrentPage=2&FilterType=5&"));
		assertEquals(View.GONE, WeShopMyOrderView.getLoadingView(view).getVisibility());
		// After the short second page, a scroll to the end sends no request. The count stays at 3:
		// page 1, the refused request and page 2. The unreachable request never reached the
		// server.
		shadowOf(list).getOnScrollListener().onScroll(list, 16, 6, 22);
		assertEquals(3, requestsTo("/weshop/order/WsOrderList"));

		withText(view, "首页").performClick();
		Intent home = nextStarted(page);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// The home button brings back the existing main activity, with both clear-top and
		// single-top set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void rowButtonsOpenTheirActionsTheSecondOnceConfirmedAndARowOpensItsDetailWhoseButtonsOpenTheirs() throws Exception
	{
		BaseActivity page = open(action(232, "", ""));
		WeShopMyOrderView view = shown(page);
		// The unfiltered list has the seed's 5 orders. Row 0 is in refund and shows neither
		// action.
		assertEquals(5, WeShopMyOrderView.getAdapter(view).getCount());
		assertEquals("小红的店 退款中 ¥59.00 ¥88.00 共1件商品 - -", orderRow(view, 0));
		View shipped = row(WeShopMyOrderView.getListView(view), 1);
		shipped.findViewById(R.id.txt_first_action).performClick();
		assertEquals("234 TID=9004", opened(page));
		// The second action asks for confirmation first, so nothing starts until the positive
		// button is pressed. The started action then carries itemid and OID as well as TID.
		shipped.findViewById(R.id.txt_second_action).performClick();
		assertNull(shadowOf(page).peekNextStartedActivity());
		dialogSaying("确定要确认收货吗？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("235 TID=9004&itemid=16&OID=9004", opened(page));

		shipped.performClick();
		Intent next = nextStarted(page);
		ActionItem link = (ActionItem) next.getSerializableExtra("ActionItem");
		assertEquals(233, link.actionType);
		assertEquals(server.getBaseUrl() + "/weshop/order/WsOrderDetail.json?TID=9004", link.url);
		// The row's intent is built into a real activity, as the system would start it, to check
		// the detail page it opens.
		BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
		ListView rows = (ListView) detail.findViewById(R.id.order_detail_list);
		waitFor(() -> rows.getAdapter() != null);
		// The detail list has two rows: the item, then a summary with number, status, buyer note
		// and total.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("旗舰店 数据线 ¥15.00 数量：1 - -", texts(row(rows, 0), R.id.order_item_shop, R.id.order_item_detail, R.id.order_item_price, R.id.order_item_count, R.id.order_item_action1, R.id.order_item_action2));
		assertEquals("订单号：9004 状态：待收货 买家留言： 合计：¥19.90", texts(row(rows, 1), R.id.order_item_line1, R.id.order_item_line2, R.id.order_item_line3, R.id.order_item_total));
		assertEquals("查看物流 确认收货", texts(detail.findViewById(R.id.base_content), R.id.order_detail_action1, R.id.order_detail_action2));
		detail.findViewById(R.id.order_detail_action1).performClick();
		assertEquals("234 TID=9004", opened(detail));
		detail.findViewById(R.id.order_detail_action2).performClick();
		// The detail's second action carries only the TID, unlike the list row's, which also adds
		// itemid and OID.
		assertEquals("235 TID=9004", opened(detail));
	}

	@Test
	public void theListAndTheDetailLoadAgainWhenAPageTheyOpenedAnswers60235() throws Exception
	{
		BaseActivity page = open(action(232, "", ""));
		WeShopMyOrderView view = shown(page);
		BaseActivity detail = openDetail(9004);
		ListView rows = (ListView) detail.findViewById(R.id.order_detail_list);
		waitFor(() -> rows.getAdapter() != null);
		// The server's order 3 moves to state 6, so a reload would show a different status and
		// different actions.
		at(server.data.getJSONArray("Orders"), 3).put("State", 6);

		// Results with request 60234 but result code RESULT_OK or 60234 must not reload. The fixed
		// sleep gives a wrongly started reload time to show, after which each page has made
		// exactly one request.
		page.onActivityResult(60234, Activity.RESULT_OK, null);
		detail.onActivityResult(60234, 60234, null);
		Thread.sleep(300);
		assertEquals("待收货", text(row(WeShopMyOrderView.getListView(view), 1), R.id.txt_status));
		assertEquals(1, requestsTo("/weshop/order/WsOrderList"));
		assertEquals(1, requestsTo("/weshop/order/WsOrderDetail"));

		// Only result code 60235 reloads the list, which then shows the new status and the
		// complaint and review actions.
		page.onActivityResult(60234, 60235, null);
		waitFor(() -> requestsTo("/weshop/order/WsOrderList") == 2 && !WeShopMyOrderView.isLoading(view));
		assertEquals(5, WeShopMyOrderView.getAdapter(view).getCount());
		assertEquals("旗舰店 待评价 ¥15.00 ¥19.90 共1件商品 投诉 评价", orderRow(view, 1));
		// A reload that lists nothing leaves the list its loading row alone.
		BaseActivity refundPage = open(action(232, "", "FilterType=8"));
		WeShopMyOrderView refunds = shown(refundPage);
		at(server.data.getJSONArray("Orders"), 4).put("State", 6);
		refundPage.onActivityResult(60234, 60235, null);
		waitFor(() -> requestsTo("/weshop/order/WsOrderList") == 4 && !WeShopMyOrderView.isLoading(refunds));
		assertEquals(1, WeShopMyOrderView.getListView(refunds).getCount());


		// The detail also reloads on 60235. Its item row's first action now opens 235 with itemid
		// and OID.
		detail.onActivityResult(60234, 60235, null);
		waitFor(() -> text(row(rows, 1), R.id.order_item_line2).equals("状态：待评价"));
		assertEquals("投诉 评价", texts(detail.findViewById(R.id.base_content), R.id.order_detail_action1, R.id.order_detail_action2));
		row(rows, 0).findViewById(R.id.order_item_action1).performClick();
		assertEquals("235 TID=9004&itemid=16&OID=9004", opened(detail));
	}

	@Test
	public void refusalsAndFailedRequestsShowTheirDialogs() throws Exception
	{
		// Order 9006 gives a not-found dialog on the detail page.
		openDetail(9006);
		waitFor(() -> dialogSaying("订单不存在") != null);

		// With an empty login, both the list and the detail show the not-logged-in dialog, and the
		// list stops loading. The dialog is closed in between so the detail's dialog can be told
		// apart.
		logIn("");
		WeShopMyOrderView refused = page(open(action(232, "", "")));
		waitFor(() -> dialogSaying("您尚未登录") != null);
		assertFalse(WeShopMyOrderView.isLoading(refused));
		dialogSaying("您尚未登录").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		openDetail(9004);
		waitFor(() -> dialogSaying("您尚未登录") != null);

		logIn(LOGIN);
		// At an unreachable URL, both pages show the connection error. The list's dialog must be
		// gone before the detail's dialog is awaited.
		serverUrl("http://127.0.0.1:1");
		open(action(232, "", ""));
		waitFor(() -> dialogSaying("Connection refused") != null);
		dialogSaying("Connection refused").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> dialogSaying("Connection refused") == null);
		ActionItem detail = action(233, "", "");
		detail.url = "http://127.0.0.1:1/weshop/order/WsOrderDetail.json?TID=9004";
		open(detail);
		waitFor(() -> dialogSaying("Connection refused") != null);
	}
}
