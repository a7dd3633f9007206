/*
 * Robolectric tests drive the coupon screen that the fourth row of the home list opens, against
 * the test server whose data each test may change before opening it. The helpers `rows`, `row` and
 * `find` read the list's adapter directly, skipping its header, so the tests can check coupon rows
 * without scrolling. The tests cover paging, the whole-list mode, the empty view, claiming by
 * code, and accepting or rejecting offers. Loading runs off the test thread, so each step waits
 * for its result before asserting.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3275282.component.XListView;

/** My coupons, opened from the home screen's list. */
public class MyCouponsTest extends AppTestBase
{
	/**
	 * Opens the home screen, clicks list position 3, and waits until the coupon screen has either
	 * shown its empty view or filled at least one row.
	 */
	private MyCouponActivity open() throws InterruptedException
	{
		// The wait is needed because the coupon request is answered asynchronously, and asserting
		// straight after the activity starts would see no rows.
		main home = openHome();
		((ListView) home.findViewById(R.id.main_list)).performItemClick(null, 3, 3);
		MyCouponActivity coupons = startedActivity(home, MyCouponActivity.class);
		waitFor(() -> coupons.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE || rows(coupons) > 0);
		return coupons;
	}

	/**
	 * Before the first load the adapter is null and this gives 0, so `open` can poll it safely.
	 * Otherwise the count drops the two rows that the adapter holds besides coupons.
	 */
	private static int rows(MyCouponActivity coupons)
	{
		ListAdapter adapter = MyCouponActivity.getListView(coupons).getAdapter();
		return adapter == null ? 0 : adapter.getCount() - 2;
	}

	/** The row of the coupon, as the list shows it (the header is row 0). */
	private static View row(MyCouponActivity coupons, int index)
	{
		// Builds a fresh row view on each call; the `index + 1` skips the header.
		XListView list = MyCouponActivity.getListView(coupons);
		return list.getAdapter().getView(index + 1, null, list);
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Scans rows from the top and gives the first index whose title matches, or -1. `rows` is
	 * re-read on each pass, so the scan stays correct while the list reloads under a `waitFor`.
	 */
	private static int find(MyCouponActivity coupons, String title)
	{
		for(int i = 0; i < rows(coupons); i++)
			if(text(row(coupons, i), R.id.coupon_title).equals(title))
				return i;
		return -1;
	}

	@Test
	public void listShowsAPageOfCouponsByTypeWithOffersAndLoadsTheNextOnScroll() throws Exception
	{
		MyCouponActivity coupons = open();
		// The first load has 22 rows, and the request asks for page 1 with a page size of 20.
		assertEquals(22, rows(coupons));
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/coupon/wsusercouponlist.json?&CurrentPage=1&PageSize=20")));
		View plain = row(coupons, 3);
		assertEquals("优惠券4", text(plain, R.id.coupon_title));
		assertEquals("限旗舰店使用", text(plain, 2131361976));
		assertEquals("有效期：长期有效", text(plain, R.id.date_range));
		assertEquals("有效期：2026.12.01-2027.01.31", text(row(coupons, 4), R.id.date_range));
		View ticket = row(coupons, 1);
		assertEquals(View.VISIBLE, ticket.findViewById(R.id.date_range).getVisibility());
		// Row 20 is an offer rather than an owned coupon: it shows a face value and count, and its
		// use button is visible.
		View offer = row(coupons, 20);
		assertEquals("新人礼券", text(offer, R.id.coupon_title));
		assertEquals("面值20元，共1张", text(offer, 2131361976));
		assertEquals(View.VISIBLE, offer.findViewById(R.id.coupon_button_use).getVisibility());
		assertFalse(MyCouponActivity.getListView(coupons).lastPage);

		// Loading the next page adds exactly one coupon, for 23 rows, and marks the list's last
		// page as reached.
		MyCouponActivity.getListView(coupons).startLoadMore();
		waitFor(() -> rows(coupons) == 23);
		assertTrue(MyCouponActivity.getListView(coupons).lastPage);
		assertEquals("优惠券21", text(row(coupons, 22), R.id.coupon_title));

		// Position 1 is the first coupon row, because the header takes position 0; clicking it
		// opens the shop page URL.
		MyCouponActivity.getListView(coupons).performItemClick(null, 1, 1);
		assertEquals(server.getBaseUrl() + "/pages/shop.html", nextStarted(coupons).getDataString());
	}

	@Test
	public void wholeListActionShowsAllOwnedCouponsAtOnce() throws Exception
	{
		// Setting the menu item's SourceID to -2 makes the screen request with `ft=-2` and no
		// paging, so all 21 owned coupons arrive in one load.
		server.data.getJSONObject("Home").getJSONArray("MenuGroups").getJSONObject(3).getJSONArray("Items").getJSONObject(0).put("SourceID", "-2");
		MyCouponActivity coupons = open();
		assertEquals(21, rows(coupons));
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/coupon/wsusercouponlist.json?ft=-2")));
	}

	@Test
	public void noCouponsShowsTheEmptyView() throws Exception
	{
		// Both the owned and offered lists are emptied, so the screen hides the list and shows the
		// empty view instead.
		server.data.getJSONObject("Coupons").put("Owned", new JSONArray()).put("Offers", new JSONArray());
		MyCouponActivity coupons = open();
		assertEquals(View.VISIBLE, coupons.findViewById(R.id.coupon_empty).getVisibility());
		assertEquals(View.GONE, MyCouponActivity.getListView(coupons).getVisibility());
	}

	/**
	 * Types the code into the claim dialog and confirms it. The input dialog is returned so
	 * callers can check that it closed, or tell it apart from the result dialog that follows.
	 */
	private Dialog claim(MyCouponActivity coupons, String code)
	{
		coupons.findViewById(R.id.coupon_draw).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
		dialog.findViewById(R.id.coupon_code_ok).performClick();
		return dialog;
	}

	@Test
	public void claimByCodeShowsTheCouponAndReloadsWithIt() throws Exception
	{
		MyCouponActivity coupons = open();
		Dialog asked = claim(coupons, "XMAS2026");
		// The result is a different, later dialog, recognised by its title view. Waiting only for
		// a new dialog could match a progress dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().findViewById(R.id.draw_result_title) != null);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("圣诞折扣券", text(result.getWindow().getDecorView(), R.id.draw_result_title));
		result.findViewById(R.id.draw_result_ok).performClick();
		// Confirming the result reloads the list with the claimed coupon first and closes the
		// dialog.
		waitFor(() -> find(coupons, "圣诞折扣券") == 0);
		assertFalse(result.isShowing());

		// Claiming the same code again is refused with a toast rather than a dialog.
		claim(coupons, "XMAS2026");
		waitFor(() -> "该券码已被领取".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void wrongOrEmptyCodeIsRefusedOrNotSent() throws Exception
	{
		MyCouponActivity coupons = open();
		// An empty code closes the dialog without sending any draw request.
		Dialog empty = claim(coupons, "");
		assertFalse(empty.isShowing());
		assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/coupon/WsDrawCoupon")));
		claim(coupons, "NOPE");
		waitFor(() -> "券码无效".equals(ShadowToast.getTextOfLatestToast()));
		// No server answers at this URL, so the claim fails; the screen shows the generic request
		// error and dismisses its progress dialog.
		serverUrl("http://127.0.0.1:1");
		claim(coupons, "XMAS2026");
		waitFor(() -> coupons.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(coupons).isShowing());
	}

	@Test
	public void acceptedOfferJoinsTheCouponsAndRejectedOfferGoes() throws Exception
	{
		MyCouponActivity coupons = open();
		// Accepting the offer reloads the list with it as the first owned coupon and 21 rows in
		// all. Its row no longer has a use button.
		row(coupons, find(coupons, "新人礼券")).findViewById(R.id.coupon_button_use).performClick();
		waitFor(() -> find(coupons, "新人礼券") == 0 && rows(coupons) == 21);
		assertTrue(row(coupons, 0).findViewById(R.id.coupon_button_use) == null);

		// The detail button of the other offer shows its message. Confirming it removes that
		// offer, leaving 20 rows.
		row(coupons, find(coupons, "观影券")).findViewById(R.id.coupon_button_detail).performClick();
		AlertDialog detail = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("周末可用", String.valueOf(shadowOf(detail).getMessage()));
		detail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> find(coupons, "观影券") < 0 && rows(coupons) == 20);
	}
}
