/*
 * Drives the buy-now order page through Robolectric against the test server set up by
 * OrderTestBase. Each test either calls openOrder for a count of item 15's SKU 151 or, in the
 * first test, reaches the order through the item detail's buy button; it then waits until the page
 * holds its order info. The tests work the count dialog, the receiver area, the coupon picker and
 * the submit button. The fields order and page are set by one of those two paths and every helper
 * reads them, so one path must run first in each test. Shown totals are compared as formatted
 * text, then checked against the orders the server records on submit.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import cn.zhui.client3275282.component.MyRange;
import cn.zhui.client3275282.view.WeShopDetailPageView;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;
import unnamed.ActionItem;

/** Buy now (230): the order page that Buy on the item detail opens, and the done page (200003) after it. */
public class BuyNowTest extends OrderTestBase
{
	/**
	 * The activity holding the order page; findArea and the submit taps reach the page's views
	 * through it.
	 */
	private BaseActivity order;
	private WeShopOrderSubmitView page;

	/** Opens the order of the count of item 15's white M, as Buy on the item detail does. */
	private void openOrder(int count) throws InterruptedException
	{
		// Builds the order activity straight from a type 230 action, with item, SKU and count as
		// extra parameters, so the item detail is skipped.
		order = open(action(230, "", "&ItemID=15&SkuID=151&BuyCount=" + count));
		page = page(order);
		// The order info comes from a background request, so reading totals or views before it is
		// set would see an empty page.
		waitFor(() -> WeShopOrderSubmitView.getOrderInfo(page) != null);
	}

	/**
	 * The total as the page shows it, with the ¥ sign and two decimals, so every comparison is on
	 * the formatted text.
	 */
	private String total()
	{
		return WeShopOrderSubmitView.getTotalText(page).getText().toString();
	}

	/**
	 * Taps the coupon line to open its list dialog and picks the row at that position; row 0 is
	 * the no-coupon choice, as its text in a later test shows.
	 */
	private void pickCoupon(int position)
	{
		WeShopOrderSubmitView.getCouponText(page).performClick();
		pickInDialog(position);
	}

	@Test
	public void buyOnTheItemDetailOpensTheOrderWhoseCouponAndMessageGoWithTheSubmitToPay() throws Exception
	{
		BaseActivity detail = open(action(220, "", "&ItemID=15"));
		WeShopDetailPageView item = page(detail);
		// The first tap on the buy button only shows the SKU panel, where the count is entered;
		// the second tap opens the order.
		View buy = withText(item, "立即购买");
		buy.performClick();
		waitFor(() -> !WeShopDetailPageView.isSkuPanelHidden(item));
		WeShopDetailPageView.getBuyCountView(item).setText("2");
		buy.performClick();
		// The order activity is the one the detail started, so this checks the extras that Buy
		// puts on it rather than ones built by openOrder.
		order = startedActivity(detail, BaseActivity.class);
		page = page(order);
		waitFor(() -> WeShopOrderSubmitView.getOrderInfo(page) != null);
		assertEquals("纯棉T恤", text(page, R.id.order_title));
		assertEquals("白色 M  ¥59.00", text(page, R.id.order_sku));
		assertEquals("2", WeShopOrderSubmitView.getCountText(page).getText().toString());
		assertEquals("张三", WeShopOrderSubmitView.getReceiverNameText(page).getText().toString());
		// With count 2 the goods are 2 × 59 = 118; the shown 121 is that less the ¥5.00 discount
		// plus 8 more that the page does not itemize.
		assertEquals("已优惠：¥5.00", text(page, R.id.order_discount));
		assertEquals("¥121.00", total());
		// The action link on the order page opens a web page from the server, not a screen of the
		// app.
		order.findViewById(R.id.order_action).performClick();
		assertEquals(server.getBaseUrl() + "/pages/notice.html", nextStarted(order).getDataString());

		// The 10 off coupon lowers the total by only 5, from 121 to 116, so the coupon takes the
		// place of the 5 discount rather than adding to it.
		pickCoupon(1);
		assertEquals("10元满减券", WeShopOrderSubmitView.getCouponText(page).getText().toString());
		assertEquals("¥116.00", total());
		WeShopOrderSubmitView.getCommentInput(page).setText("送人");
		order.findViewById(R.id.order_submit).performClick();
		// Submit creates the order on the server before the pay page opens, so newOrders already
		// holds it here and its TID must match the one passed to the pay page.
		Intent pay = nextFor(order);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		JSONArray orders = newOrders();
		assertEquals(at(orders, 0).getLong("TID"), pay.getLongExtra("TID", 0));
		assertEquals("pay-502", pay.getStringExtra("toUID"));
		assertEquals(5, ((ArrayList) pay.getSerializableExtra("PayTypeList")).size());
		assertEquals("116.00", at(orders, 0).getString("Total"));
		// State 3 goes with an order sent on to payment; the done-page test below checks state 4
		// for one with nothing to pay.
		assertEquals(3, at(orders, 0).getInt("State"));
		assertEquals("送人", at(orders, 0).getString("Comment"));
		assertEquals(2, at(orders, 0).getJSONArray("Items").getJSONObject(0).getInt("Count"));
	}

	@Test
	public void theCountStaysWithinTheStockAndANewCountOrReceiverIsQuotedAgain() throws Exception
	{
		openOrder(2);
		WeShopOrderSubmitView.getCountText(page).performClick();
		Dialog dialog = WeShopOrderSubmitView.getCountDialog(page);
		// The count dialog shows a stock of 5 for this SKU.
		assertEquals("5", text(dialog.getWindow().getDecorView(), R.id.count_stock));
		MyRange range = (MyRange) dialog.findViewById(R.id.count_range);
		// The range clamps typed input to the stock: 9 gives 5, and a twelve-digit number too
		// large for an int also gives 5 instead of failing.
		MyRange.getInput(range).setText("9");
		assertEquals(5, range.getValue());
		MyRange.getInput(range).setText("123456789012");
		assertEquals(5, range.getValue());
		MyRange.getInput(range).setText("3");
		// OK applies the count and quotes again, so the shown count changes only once the answer
		// arrives; 3 × 59 = 177 shows as 180, the same 3 over the goods as 121 was over 118.
		dialog.findViewById(R.id.count_ok).performClick();
		waitFor(() -> WeShopOrderSubmitView.getCountText(page).getText().toString().equals("3"));
		assertEquals("¥180.00", total());
		WeShopOrderSubmitView.getCountText(page).performClick();
		MyRange.getInput(range).setText("4");
		// Cancel drops the 4 typed in; reopening gives the same range object back holding the
		// applied 3.
		dialog.findViewById(R.id.count_cancel).performClick();
		WeShopOrderSubmitView.getCountText(page).performClick();
		assertEquals(3, range.getValue());
		dialog.findViewById(R.id.count_cancel).performClick();

		findArea().performClick();
		// Picking the second address quotes again with the count and receiver now chosen, as the
		// request path below shows; its total is 2 more than with the first receiver.
		pickAddress(order, 1);
		waitFor(() -> total().equals("¥182.00"));
		assertEquals("李四", WeShopOrderSubmitView.getReceiverNameText(page).getText().toString());
		assertTrue(requested("/weshop/order/WsOrderPrice.json?ItemCode=T15&BuyCount=3&ReceiverId=2&SkuId=151"));
	}

	@Test
	public void aFailedQuoteForANewReceiverIsToldAndTheNextChoiceInItsAreaIsQuotedAgain() throws Exception
	{
		openOrder(3);
		findArea().performClick();
		// The address is picked here by hand instead of with pickAddress, so the server URL can
		// point at a port nothing listens on before the choice reaches the order page.
		BaseActivity book = askedPage(order, 210);
		ListView list = (ListView) book.findViewById(R.id.address_list);
		list.getAdapter().getView(1, null, list).findViewById(R.id.receiver_name).performClick();
		serverUrl("http://127.0.0.1:1");
		answer(order, book);
		// The failed quote shows the app's request error text; afterwards the area still opens the
		// book, and the same pick against the working server gives 182.
		assertEquals(order.getString(R.string.request_error), lastMessage());
		serverUrl(server.getBaseUrl());
		findArea().performClick();
		pickAddress(order, 1);
		waitFor(() -> total().equals("¥182.00"));
	}

	@Test
	public void aQuoteWhoseFreightIsNullCountsNoFreight() throws Exception
	{
		openOrder(3);
		// A second local server on any free port answers every path with success and a null
		// Freight field.
		HttpServer quote = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		quote.createContext("/", exchange -> { byte[] body = "{\"StatusInfo\":{\"Success\":true},\"Freight\":null}".getBytes(); exchange.sendResponseHeaders(200, body.length); exchange.getResponseBody().write(body); exchange.close(); });
		quote.start();
		findArea().performClick();
		BaseActivity book = askedPage(order, 210);
		ListView list = (ListView) book.findViewById(R.id.address_list);
		list.getAdapter().getView(1, null, list).findViewById(R.id.receiver_name).performClick();
		// Only requests after this point go to that server, including the quote for the count
		// change below, so the 118 total is 2 × 59 with nothing added for freight.
		serverUrl("http://127.0.0.1:" + quote.getAddress().getPort());
		answer(order, book);
		WeShopOrderSubmitView.getCountText(page).performClick();
		MyRange.getInput((MyRange) WeShopOrderSubmitView.getCountDialog(page).findViewById(R.id.count_range)).setText("2");
		WeShopOrderSubmitView.getCountDialog(page).findViewById(R.id.count_ok).performClick();
		waitFor(() -> total().equals("¥118.00"));
		assertEquals("李四", WeShopOrderSubmitView.getReceiverNameText(page).getText().toString());
		quote.stop(0);
	}

	private View findArea()
	{
		// Tapping the receiver area opens the address book (type 210) or, when the book is empty,
		// the new address form (type 211).
		return order.findViewById(R.id.order_receiver_area);
	}

	@Test
	public void aTimeCouponNeedsItsMinimumAValueCouponStopsAtZeroAndNoneClearsIt() throws Exception
	{
		openOrder(1);
		assertEquals("¥67.00", total());
		// With count 1 the total is 67, and the 10 off coupon at row 1 leaves it unchanged, as the
		// test name's minimum requires.
		pickCoupon(1);
		assertEquals("¥67.00", total());
		// The 200 coupon is worth more than 67, so the total stops at ¥0.00 instead of going
		// negative.
		pickCoupon(2);
		assertEquals("200元抵用券", WeShopOrderSubmitView.getCouponText(page).getText().toString());
		assertEquals("¥0.00", total());
		// Row 0 clears the coupon, and 67 comes back; it is also the total the server records on
		// submit.
		pickCoupon(0);
		assertEquals("不使用优惠券", WeShopOrderSubmitView.getCouponText(page).getText().toString());
		assertEquals("¥67.00", total());
		order.findViewById(R.id.order_submit).performClick();
		nextFor(order);
		assertEquals("67.00", at(newOrders(), 0).getString("Total"));
	}

	@Test
	public void anOrderWithNothingToPayOpensTheDonePageWhoseButtonAndBackKeyAnswerOne() throws Exception
	{
		openOrder(1);
		// The 200 coupon brings the total to zero, so submit skips payment and opens action 200003
		// with buyok set; the server records state 4 and 0.00.
		pickCoupon(2);
		order.findViewById(R.id.order_submit).performClick();
		Intent next = nextFor(order);
		assertEquals(200003, ((ActionItem) next.getSerializableExtra("ActionItem")).actionType);
		assertTrue(next.getBooleanExtra("buyok", false));
		// Here toUID is the plain 502, where the pay page in the first test got pay-502.
		assertEquals("502", next.getStringExtra("toUID"));
		assertEquals(4, at(newOrders(), 0).getInt("State"));
		assertEquals("0.00", at(newOrders(), 0).getString("Total"));

		// Builds the done page from the very intent the order sent, so its extras decide what it
		// shows.
		BaseActivity done = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
		assertTrue(withText(done.mainLayout, "购买成功") != null);
		// Back on the done page sets result 1.
		done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(done).getResultCode());
		// The same intent with buyok false shows the unpaid text, and its confirm button also sets
		// result 1 and finishes.
		BaseActivity unpaid = Robolectric.buildActivity(BaseActivity.class, new Intent(next).putExtra("buyok", false)).setup().get();
		assertTrue(withText(unpaid.mainLayout, "订单尚未支付") != null);
		withText(unpaid.mainLayout, "确定").performClick();
		assertEquals(1, shadowOf(unpaid).getResultCode());
		assertTrue(unpaid.isFinishing());
	}

	@Test
	public void overTheStockTheServerRefusesAndWithoutAnAddressSubmitSaysSoAndTheFormOpens() throws Exception
	{
		// Count 9 is above the stock of 5; the order still opens, and only submit is refused, with
		// the server's message and no order made.
		openOrder(9);
		order.findViewById(R.id.order_submit).performClick();
		assertEquals("库存不足", lastMessage());
		assertEquals(0, newOrders().length());

		// After the book is emptied, the page is refreshed directly so that it sees no receiver.
		emptyAddressBook();
		WeShopOrderSubmitView.refreshOrder(page);
		waitFor(() -> WeShopOrderSubmitView.getNoReceiverText(page).getVisibility() == View.VISIBLE);
		order.findViewById(R.id.order_submit).performClick();
		assertEquals("请填写收货地址！", lastMessage());
		findArea().performClick();
		// The area then opens the new address form, type 211, with IsFirst set.
		assertTrue(askedPage(order, 211).getIntent().getBooleanExtra("IsFirst", false));
	}
}
