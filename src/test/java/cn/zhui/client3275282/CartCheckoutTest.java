/*
 * Drives the cart checkout page reached from the third row of the user info page, against the
 * server's cart for the logged-in account. The list has two rows per seller: rows 0 and 1 for the
 * first seller and rows 2 and 3 for the second, with the message input on each seller's second
 * row. row builds a fresh row view from the adapter on each call, so each check sees the adapter's
 * current data. lines joins the freight and promotion lines of a row with '|'. Tests pick coupons
 * and receivers and type messages, then submit and compare the server's new orders, the pay intent
 * and the cart left behind.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import cn.zhui.client3275282.view.WeShopOrderCartView;
import unnamed.ActionItem;

/** The cart checkout (231), opened from its row of the user info page. */
public class CartCheckoutTest extends OrderTestBase
{
	private BaseActivity cart;
	private WeShopOrderCartView page;

	/** Opens the user info page, taps its cart row and waits for the cart to show. */
	private void openCart() throws InterruptedException
	{
		ActionItem userInfo = action(272, "", "");
		BaseActivity info = open(userInfo);
		// The user info page loads before its rows exist, so the tap waits for its loading view to
		// be gone.
		waitFor(() -> info.findViewById(R.id.user_info_loading).getVisibility() == View.GONE);
		((LinearLayout) info.findViewById(R.id.user_info_rows)).getChildAt(2).performClick();
		cart = startedActivity(info, BaseActivity.class);
		page = page(cart);
		// Waits until the list has an adapter or the loading dialog has closed, so a cart that
		// fails to load does not stall the wait here.
		waitFor(() -> WeShopOrderCartView.getCartAdapter(page) != null || !WeShopOrderCartView.getLoadingDialog(page).isShowing());
	}

	private View row(int position)
	{
		// No recycled view is passed, so every call inflates anew and reflects the data the
		// adapter now holds rather than a view on screen.
		ListView list = (ListView) cart.findViewById(R.id.order_cart_list);
		return list.getAdapter().getView(position, null, list);
	}

	private String total()
	{
		return WeShopOrderCartView.getTotalPriceView(page).getText().toString();
	}

	private static String lines(View row)
	{
		// Nothing goes before the first line's text, so a row without lines gives an empty string.
		LinearLayout actions = (LinearLayout) row.findViewById(R.id.ll_coupon_actions);
		StringBuilder text = new StringBuilder();
		for(int i = 0; i < actions.getChildCount(); i++)
			text.append(text.length() == 0 ? "" : "|").append(((android.widget.TextView) actions.getChildAt(i)).getText());
		return text.toString();
	}

	@Test
	public void cartShowsItsSellersFetchesFreightForTheReceiverTakesCouponAndMessageAndSubmitsToPay() throws Exception
	{
		openCart();
		// Four rows for two sellers: the first seller's item row, then its name and subtotal row,
		// then the same pair for the second seller.
		assertEquals(4, ((ListView) cart.findViewById(R.id.order_cart_list)).getAdapter().getCount());
		View item = row(0);
		assertEquals("纯棉T恤", text(item, R.id.tv_coupon_label));
		assertEquals("2件  ", text(item, R.id.tv_count));
		assertEquals("¥59.00", text(item, R.id.tv_price));
		assertEquals("白色 M", text(item, R.id.tv_coupon_remarks));
		assertEquals("热卖", text(item, R.id.tv_coupon_discount_label));
		// Freight for the first receiver is 8.
		assertEquals("运费 ¥8.00|促销 满100元减10元", lines(item));
		assertEquals("小红的店", text(row(1), R.id.tv_product_name));
		assertEquals("¥118.00", text(row(1), R.id.tv_product_unit));
		assertEquals("收货人： 张三  13800000001", WeShopOrderCartView.getReceiverNameView(page).getText().toString());
		// The cart total covers both sellers; at submit it splits into the two order totals.
		assertEquals("¥141.00", total());
		cart.findViewById(R.id.order_cart_action).performClick();
		assertEquals(server.getBaseUrl() + "/pages/shop.html", nextStarted(cart).getDataString());

		cart.findViewById(R.id.order_cart_receiver).performClick();
		// The second receiver refetches freight: the first seller's line goes from 8 to 12, and
		// the total from 141 to 151.
		pickAddress(cart, 1);
		waitFor(() -> total().equals("¥151.00"));
		assertEquals("收货人： 李四  13900000002", WeShopOrderCartView.getReceiverNameView(page).getText().toString());
		assertEquals("运费 ¥12.00|促销 满100元减10元", lines(row(0)));

		row(0).findViewById(R.id.rl_coupon_detail).performClick();
		// Coupon row 1, the 10 off, brings 151 back to 141 and marks the row's tag as used.
		pickInDialog(1);
		assertEquals("¥141.00", total());
		assertEquals("10元满减已使用", text(row(0), R.id.tv_action_tag));
		((EditText) row(1).findViewById(R.id.et_count_input)).setText("请尽快发货");

		cart.findViewById(R.id.order_cart_submit).performClick();
		// Submit makes one order per seller; the pay page gets both TIDs comma-separated in order,
		// and the cart sets result 10009.
		Intent pay = nextFor(cart);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		JSONArray orders = newOrders();
		assertEquals(2, orders.length());
		assertEquals(at(orders, 0).getLong("TID") + "," + at(orders, 1).getLong("TID"), pay.getStringExtra("TIDs"));
		assertEquals(5, ((ArrayList) pay.getSerializableExtra("PayTypeList")).size());
		assertEquals(10009, shadowOf(cart).getResultCode());
		// 120 is the 118 subtotal plus 12 freight less the 10 coupon, and with the second order's
		// 21 it makes the 141 shown before submit.
		assertEquals("120.00", at(orders, 0).getString("Total"));
		assertEquals("请尽快发货", at(orders, 0).getString("Comment"));
		assertEquals(3, at(orders, 0).getInt("State"));
		// Receiver 2 is the address picked above.
		assertEquals(2, at(orders, 0).getInt("ReceiverID"));
		assertEquals("21.00", at(orders, 1).getString("Total"));
		// Once the orders exist, the server's cart for this login has no sellers left.
		assertEquals(0, server.carts.get(LOGIN).getJSONArray("Sellers").length());
	}

	@Test
	public void aCouponChoiceSwapsTheDeductionWithTheTotalNotBelowZeroAndNoneClearsIt() throws Exception
	{
		openCart();
		row(0).findViewById(R.id.rl_coupon_detail).performClick();
		// Coupon row 2, the 200 off, stops the total at 0.00.
		pickInDialog(2);
		assertEquals("¥0.00", total());
		assertEquals("200元抵用已使用", text(row(0), R.id.tv_action_tag));
		row(0).findViewById(R.id.rl_coupon_detail).performClick();
		pickInDialog(1);
		// Switching to row 1 gives 141 less 10 = 131, so a new choice replaces the old deduction
		// instead of adding to it; row 0 then restores 141.
		assertEquals("¥131.00", total());
		row(0).findViewById(R.id.rl_coupon_detail).performClick();
		pickInDialog(0);
		assertEquals("¥141.00", total());
		assertEquals("不使用优惠", text(row(0), R.id.tv_action_tag));
	}

	@Test
	public void withoutAnAddressTheReceiverOpensTheNewAddressFormAndSubmitSaysSoAndTheAddressAddedIsFoundInTheBookNext() throws Exception
	{
		// The book is emptied before the cart loads, so the freight line asks for an address and
		// submit is refused with no order made.
		emptyAddressBook();
		openCart();
		assertEquals(View.VISIBLE, WeShopOrderCartView.getNoReceiverView(page).getVisibility());
		assertEquals("运费 请选择收货地址|促销 满100元减10元", lines(row(0)));
		cart.findViewById(R.id.order_cart_submit).performClick();
		assertEquals("请填写收货地址！", lastMessage());
		cart.findViewById(R.id.order_cart_receiver).performClick();
		BaseActivity form = askedPage(cart, 211);
		assertTrue(form.getIntent().getBooleanExtra("IsFirst", false));
		assertEquals(0, newOrders().length());

		// The region 广东省 广州市 天河区, a row on each level's page.
		form.findViewById(R.id.address_area).performClick();
		// One slot per page: the form, then three region level pages, each opened as type 200005
		// from the one before; rows holds the row tapped on each level.
		BaseActivity[] levels = { form, null, null, null };
		int[] rows = { 1, 1, 2 };
		for(int i = 1; i < levels.length; i++)
		{
			// A row tap on the previous level is what opened this page, so it is read here, on the
			// next turn of the loop.
			levels[i] = askedPage(levels[i - 1], 200005);
			ListView list = (ListView) ((ViewGroup) levels[i].findViewById(R.id.base_content)).getChildAt(0);
			list.getAdapter().getView(rows[i - 1], null, list).performClick();
		}
		// Answers go back innermost first, so each level holds its child's choice before answering
		// its own parent, and the form comes last.
		for(int i = levels.length - 1; i > 0; i--)
			answer(levels[i - 1], levels[i]);
		((EditText) form.findViewById(R.id.address_street)).setText("天河路1号");
		((EditText) form.findViewById(R.id.address_name)).setText("王五");
		((EditText) form.findViewById(R.id.address_mobile)).setText("13700000003");
		((EditText) form.findViewById(R.id.address_postcode)).setText("510000");
		form.findViewById(R.id.address_save).performClick();
		// Saving answers the cart, which reloads its receiver and freight; the total settles back
		// at 141.
		answer(cart, form);
		waitFor(() -> total().equals("¥141.00"));
		cart.findViewById(R.id.order_cart_receiver).performClick();
		// The saved address is row 0 of the book.
		pickAddress(cart, 0);
		assertEquals("收货人： 王五  13700000003", WeShopOrderCartView.getReceiverNameView(page).getText().toString());
	}

	@Test
	public void aMessageInputRecycledForTheOtherSellerShowsAndSendsThatSellersMessage() throws Exception
	{
		openCart();
		ListView list = (ListView) cart.findViewById(R.id.order_cart_list);
		// Row 1 holds the first seller's message input.
		View first = row(1);
		((EditText) first.findViewById(R.id.et_count_input)).setText("请尽快发货");
		// Passes row 1's view back as the recycled view for row 3, the second seller's message
		// row; the input must come back empty rather than holding the first seller's text.
		EditText recycled = (EditText) list.getAdapter().getView(3, first, list).findViewById(R.id.et_count_input);
		assertEquals("", recycled.getText().toString());
		recycled.setText("周末送货");
		cart.findViewById(R.id.order_cart_submit).performClick();
		nextFor(cart);
		// Each order carries the message typed for its own seller, though both were typed into one
		// view.
		assertEquals("请尽快发货", at(newOrders(), 0).getString("Comment"));
		assertEquals("周末送货", at(newOrders(), 1).getString("Comment"));
	}

	@Test
	public void aCouponAlreadyChosenInTheCartIsDeductedFromTheTotalShownAsFromTheOrder() throws Exception
	{
		// Marks the first seller's second coupon as chosen on the server before the cart loads.
		server.data.getJSONObject("Cart").getJSONArray("Sellers").getJSONObject(0).getJSONArray("Coupons").getJSONObject(1).put("Selected", true);
		openCart();
		// The loaded total already has the 10 off, 141 − 10 = 131, and the first order is 118 + 8
		// − 10 = 116.
		assertEquals("¥131.00", total());
		cart.findViewById(R.id.order_cart_submit).performClick();
		nextFor(cart);
		assertEquals("116.00", at(newOrders(), 0).getString("Total"));
	}

	@Test
	public void anOrderItsCouponSettlesIsLeftOutOfThePaymentSoTheOtherIsPaid() throws Exception
	{
		openCart();
		row(0).findViewById(R.id.rl_coupon_detail).performClick();
		// The 200 coupon covers the first order, which is created in state 4 and left out of TIDs;
		// TIDs then carries only the second order's id.
		pickInDialog(2);
		cart.findViewById(R.id.order_cart_submit).performClick();
		Intent next = nextFor(cart);
		JSONArray orders = newOrders();
		assertEquals(4, at(orders, 0).getInt("State"));
		assertEquals(String.valueOf(at(orders, 1).getLong("TID")), next.getStringExtra("TIDs"));
		// Builds the pay page from that intent and taps its first option; the wait ends once a
		// dialog with the alpay_error_6001 string appears.
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, next).setup().get();
		ListView options = (ListView) pay.findViewById(R.id.pay_options);
		options.getAdapter().getView(0, null, options).performClick();
		waitFor(() -> dialogSaying(pay.getString(R.string.alpay_error_6001)) != null);
	}

	@Test
	public void aRefusedSubmitShowsItsMessageAndOpensNothingAndTheNextSendsTheCouponAndMessageNowChosen() throws Exception
	{
		openCart();
		row(0).findViewById(R.id.rl_coupon_detail).performClick();
		pickInDialog(1);
		((EditText) row(1).findViewById(R.id.et_count_input)).setText("请尽快发货");
		// The seller list is kept aside and swapped for an empty one, so the next submit is
		// refused with the server's empty-cart text.
		JSONArray sellers = server.carts.get(LOGIN).getJSONArray("Sellers");
		server.carts.get(LOGIN).put("Sellers", new JSONArray());
		cart.findViewById(R.id.order_cart_submit).performClick();
		assertEquals("购物车是空的", lastMessage());
		// A refused submit starts nothing and creates no order.
		assertTrue(askedNothing(cart));
		assertEquals(0, newOrders().length());

		// With the sellers back, a different coupon and message are chosen; the order must carry
		// these, and its 126 is 10 more than the 116 that the 10 off coupon gives.
		server.carts.get(LOGIN).put("Sellers", sellers);
		row(0).findViewById(R.id.rl_coupon_detail).performClick();
		pickInDialog(0);
		((EditText) row(1).findViewById(R.id.et_count_input)).setText("周末送货");
		cart.findViewById(R.id.order_cart_submit).performClick();
		nextFor(cart);
		assertEquals("126.00", at(newOrders(), 0).getString("Total"));
		assertEquals("周末送货", at(newOrders(), 0).getString("Comment"));
	}
}
