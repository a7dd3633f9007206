/*
 * Before each test, logs in u10001 on the test server. The user info page is opened by dispatching
 * action 272 from a bare activity and is checked for what it shows and opens. Pages it starts for
 * result use request code 60234; the tests play that return with onActivityResult or
 * receiveResult, and the page then asks the server again, which requestsTo counts. The personal
 * centre opens from a user info row or by dispatching 200009, with its owner in the action
 * parameter. Without a login, or once the server marks the account LoggedOut, the pages show the
 * not-logged-in dialog.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionItem;
import unnamed.UrlHelper;

/** The user info page (type 272) and the personal centre (200009) that it opens. */
public class UserCenterTest extends AppTestBase
{
	/**
	 * This is the server's record of the logged-in user. One test sets LoggedOut on it, and the
	 * logout option sets it through the server.
	 */
	private Map<String, String> account;

	/** Logs in u10001, whose orders the seed holds. */
	@Before
	public void logIn()
	{
		account = new HashMap<String, String>();
		account.put("UserName", "u10001");
		account.put("Password", "pw1234");
		account.put("LoginStr", "login-u10001");
		server.accounts.add(account);
		UrlHelper.loginString = "login-u10001";
		// Clears earlier log lines so logged only finds lines written during this test.
		ShadowLog.clear();
	}

	private static ActionItem action(int type)
	{
		ActionItem action = new ActionItem();
		action.actionType = type;
		return action;
	}

	/** The page that dispatching the action from an activity opens. */
	private static ActivityController<BaseActivity> dispatch(Activity from, int type) throws InterruptedException
	{
		unnamed.ActionDispatcher.dispatch(from, action(type), null);
		// Builds the page from the intent that the dispatch started; setup runs it through create,
		// start and resume.
		return Robolectric.buildActivity(BaseActivity.class, nextStarted(from)).setup();
	}

	private static BaseActivity openUserInfo() throws InterruptedException
	{
		BaseActivity page = dispatch(Robolectric.buildActivity(Activity.class).setup().get(), 272).get();
		// The page is returned only after its loading view is gone.
		waitFor(() -> page.findViewById(R.id.user_info_loading).getVisibility() == View.GONE);
		return page;
	}

	private static String badge(BaseActivity page, int id)
	{
		TextView badge = (TextView) page.findViewById(id);
		// A hidden badge reads as "-", so counts shows which badges are hidden.
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "-";
	}

	private static String counts(BaseActivity page)
	{
		// Joins badges 3, 4, 5, 6 and 8 in that order. For example, "211-1" means 2, 1 and 1,
		// badge 6 hidden, then 1.
		return badge(page, R.id.user_info_badge3) + badge(page, R.id.user_info_badge4) + badge(page, R.id.user_info_badge5) + badge(page, R.id.user_info_badge6) + badge(page, R.id.user_info_badge8);
	}

	private static View row(BaseActivity page, int container, int index)
	{
		return ((LinearLayout) page.findViewById(container)).getChildAt(index);
	}

	private static boolean logged(String text)
	{
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(text));
	}

	private long requestsTo(String path)
	{
		return server.requests.stream().filter(r -> r.startsWith(path)).count();
	}

	@Test
	public void userInfoShowsTheOrderCountsAndFiltersRefreshThemOnReturn() throws Exception
	{
		BaseActivity page = openUserInfo();
		assertEquals("u10001", ((TextView) page.findViewById(R.id.user_info_name)).getText().toString());
		assertEquals("211-1", counts(page));
		waitFor(() -> ((ImageView) page.findViewById(R.id.user_info_avatar)).getDrawable() != null);

		int[] filters = { R.id.user_info_filter3, R.id.user_info_filter4, R.id.user_info_filter5, R.id.user_info_filter6, R.id.user_info_filter8 };
		for(int i = 0; i < filters.length; i++)
		{
			page.findViewById(filters[i]).performClick();
			ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
			// Each filter opens the order list for result with code 60234; a start with another
			// code is skipped and the wait goes on.
			waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivityForResult()) != null && next[0].requestCode == 60234);
			ActionItem orders = (ActionItem) next[0].intent.getSerializableExtra("ActionItem");
			// Filters map to FilterType digits in order: i = 4 is the filter8 view and gives
			// action type 232 with FilterType=8.
			assertEquals("232 FilterType=" + "34568".charAt(i), orders.actionType + " " + orders.actionParam);
		}
		// Adds a new state-6 order for this user. The return below reloads the counts, so badge 6
		// shows 1 and the string becomes "21111".
		server.data.getJSONArray("Orders").put(new JSONObject().put("UserName", "u10001").put("State", 6));
		page.onActivityResult(60234, Activity.RESULT_CANCELED, null);
		waitFor(() -> counts(page).equals("21111"));
		// There is one count request on opening and one on the return.
		assertEquals(2, requestsTo("/weshop/order/wsordernumber"));
	}

	@Test
	public void userInfoRowsShopsRequestAndSettingsOpenTheirPages() throws Exception
	{
		BaseActivity page = openUserInfo();
		assertEquals("我的优惠券", ((TextView) row(page, R.id.user_info_rows, 1)).getText().toString());
		// Row 1 is the coupons row, and it opens MyCouponActivity directly.
		row(page, R.id.user_info_rows, 1).performClick();
		assertEquals(MyCouponActivity.class.getName(), nextStarted(page).getComponent().getClassName());

		assertEquals("常去的店铺", ((TextView) row(page, R.id.user_info_shops, 0)).getText().toString());
		// Row 0 of the shops block is its title, so row 1 is the first shop, which opens as action
		// 266 carrying shop S1.
		row(page, R.id.user_info_shops, 1).performClick();
		ActionItem shop = (ActionItem) nextStarted(page).getSerializableExtra("ActionItem");
		assertEquals(266, shop.actionType);
		assertEquals("S1", shop.shopId);

		page.findViewById(R.id.user_info_request).performClick();
		// The request button dispatches action 241, which has no page, so only the log line shows
		// it.
		waitFor(() -> logged("no page for action type 241 "));

		page.findViewById(R.id.user_info_settings).performClick();
		Intent options = nextStarted(page);
		assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
		assertTrue(options.getBooleanExtra("isFromUserInfo", false));
		assertFalse(options.getBooleanExtra("HideAccount", true));
		OptionListActivity list = Robolectric.buildActivity(OptionListActivity.class, options).setup().get();
		// There are seven options; the one at position 6 is logout, and its confirm dialog's
		// positive button logs out.
		assertEquals(7, list.listView.getAdapter().getCount());
		list.listView.getAdapter().getView(6, null, list.listView).performClick();
		dialogSaying(list.getString(R.string.logout_confirm)).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(list::isFinishing);
		// Feeds the options list's result back by hand. It makes the user info page finish, and by
		// then the server has marked the account logged out.
		shadowOf(page).receiveResult(options, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertTrue(page.isFinishing());
		assertEquals("true", account.get("LoggedOut"));
	}

	@Test
	public void personalCentreLoadsItsLinkAndReloadsItsRowsOnReturnAndTheUserInfoWhenItCloses() throws Exception
	{
		BaseActivity info = openUserInfo();
		row(info, R.id.user_info_rows, 0).performClick();
		ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
		waitFor(() -> (opened[0] = shadowOf(info).getNextStartedActivityForResult()) != null && opened[0].requestCode == 60234);
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, opened[0].intent).setup();
		BaseActivity centre = controller.get();
		TextView counter = (TextView) centre.findViewById(R.id.personal_center_counter);
		waitFor(() -> counter.getText().toString().equals("刷新次数 0"));
		assertEquals("我的消息", ((TextView) centre.findViewById(R.id.personal_center_message)).getText().toString());
		waitFor(() -> centre.findViewById(R.id.personal_center_progress).getVisibility() == View.GONE);
		// The centre's request names the owner and the login; here the owner is the logged-in
		// user.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/user/WsPersonalCenter.json?hpUid=u10001&LoginStr=login-u10001&")));

		View coupons = row(centre, R.id.personal_center_rows, 0);
		assertEquals("我的优惠券", ((TextView) coupons).getText().toString());
		coupons.performClick();
		assertEquals(MyCouponActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
		// A third item for this owner, added after the first load, only shows if the rows are
		// loaded again.
		server.data.getJSONObject("PersonalCenters").getJSONObject("u10001").getJSONArray("Items").put(new JSONObject().put("Title", "我的收藏").put("Action", new JSONObject().put("ActionType", 20)));
		// Plays leaving for the coupon page and coming back: stop, restart and resume, with focus
		// lost and regained. This reload moves the counter to 1 and brings in the new row at
		// position 2.
		controller.pause().windowFocusChanged(false).stop().restart().start().resume().windowFocusChanged(true);
		waitFor(() -> counter.getText().toString().equals("刷新次数 1"));
		assertEquals("我的收藏", ((TextView) row(centre, R.id.personal_center_rows, 2)).getText().toString());

		server.data.getJSONObject("UserInfo").getJSONObject("Shops").put("Title", "新的店铺");
		// Closing the centre and returning RESULT_CANCELED to the user info page reloads that page
		// too, so the changed shops title appears.
		centre.finish();
		shadowOf(info).receiveResult(opened[0].intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> ((TextView) row(info, R.id.user_info_shops, 0)).getText().toString().equals("新的店铺"));
	}

	/** The rows of the personal centre that the action's parameters name. */
	private static String centreRows(String param) throws InterruptedException
	{
		ActionItem action = action(200009);
		action.actionParam = param;
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		unnamed.ActionDispatcher.dispatch(from, action, null);
		BaseActivity centre = Robolectric.buildActivity(BaseActivity.class, nextStarted(from)).setup().get();
		LinearLayout rows = (LinearLayout) centre.findViewById(R.id.personal_center_rows);
		waitFor(() -> centre.findViewById(R.id.personal_center_progress).getVisibility() == View.GONE);
		String shown = "";
		for(int i = 0; i < rows.getChildCount(); i++)
			shown += ((TextView) rows.getChildAt(i)).getText() + ";";
		return shown;
	}

	@Test
	public void eachOwnerHasItsOwnCentreAndAnUnknownOwnerIsRefused() throws Exception
	{
		// An empty parameter opens the logged-in user's own centre; hpUid picks another owner, by
		// user name or by number.
		assertEquals("我的优惠券;春节发货安排;", centreRows(""));
		assertEquals("我的订单;", centreRows("&hpUid=u10002"));
		assertEquals("小红的店;", centreRows("&hpUid=502"));
		ActionItem unknown = action(200009);
		unknown.actionParam = "&hpUid=u99999";
		unnamed.ActionDispatcher.dispatch(Robolectric.buildActivity(Activity.class).setup().get(), unknown, null);
		waitFor(() -> dialogSaying("用户不存在") != null);
	}

	@Test
	public void pagesWithoutALoginShowTheRefusal() throws Exception
	{
		UrlHelper.loginString = "";
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		unnamed.ActionDispatcher.dispatch(from, action(272), null);
		waitFor(() -> dialogSaying("您尚未登录") != null);
		dialogSaying("您尚未登录").dismiss();
		unnamed.ActionDispatcher.dispatch(from, action(200009), null);
		waitFor(() -> dialogSaying("您尚未登录") != null);
		// Both dispatches end in the refusal, yet only one request reached WsHomePage.
		assertEquals(1, requestsTo("/weshop/user/WsHomePage"));
		dialogSaying("您尚未登录").dismiss();

		UrlHelper.loginString = "login-u10001";
		BaseActivity page = openUserInfo();
		// The server now treats this login as logged out, so the refresh after the filter's return
		// fails with the not-logged-in dialog, although the count request is still sent.
		account.put("LoggedOut", "true");
		page.findViewById(R.id.user_info_filter3).performClick();
		page.onActivityResult(60234, Activity.RESULT_CANCELED, null);
		waitFor(() -> dialogSaying("您尚未登录") != null);
		assertEquals(2, requestsTo("/weshop/order/wsordernumber"));
	}
}
