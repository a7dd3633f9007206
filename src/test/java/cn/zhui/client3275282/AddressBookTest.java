/*
 * Drives the address pages under Robolectric through their own click handlers, with each page
 * opened for a result standing in for the system's activity stack. opened catches the intent an
 * activity started for a result, checks its request code and action type, and builds a
 * BaseActivity from it with the caller set. Page.answer later hands that page's result code and
 * intent back to its caller once it finishes. pickRegion chains region picker pages level by
 * level, then answers them innermost first, so each level's result reaches its parent before the
 * parent answers. Assertions read both the page views and the server replacement's stored data and
 * request log.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;
import unnamed.ActionItem;
import unnamed.CityItem;
import unnamed.DialogUtil;
import unnamed.ReceiverInfo;

/**
 * The address book, the address form with the region picker, and an address's detail, opened by
 * their action types with the extras the cart and the order pages give them.
 */
public class AddressBookTest extends AppTestBase
{
	/** A page opened for a result, and what it was asked with. */
	private static final class Page
	{
		/**
		 * The activity that asked for the page; answer hands the result back to it.
		 */
		Activity from;
		/**
		 * The intent it asked with, passed back to receiveResult so the caller's request can be
		 * matched.
		 */
		Intent asked;
		/**
		 * The page built from that intent, already through setup.
		 */
		BaseActivity activity;

		/** Hands the finished page's result to the page that asked for it. */
		void answer() throws InterruptedException
		{
			// Finishing may follow asynchronous work such as a save request, so the main looper is
			// run until it happens rather than checked once; waitFor gives up after ten seconds.
			waitFor(activity::isFinishing);
			// receiveResult runs the asking activity's onActivityResult with the code and intent
			// the page set before finishing.
			shadowOf(from).receiveResult(asked, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		}

		/**
		 * The page's own view is the first child of the base_content container; callers cast it to
		 * the page's type, e.g. a ListView for the region picker.
		 */
		View view()
		{
			return ((ViewGroup) activity.findViewById(R.id.base_content)).getChildAt(0);
		}
	}

	/** Builds the page that the activity asked for next, with the type, as the system would. */
	private static Page opened(Activity from, int type) throws InterruptedException
	{
		// A one-element array lets the lambda keep the intent it polls for, since a lambda cannot
		// assign a local variable.
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		// The start may be posted from a background load, so the looper runs until one appears;
		// each getNextStartedActivityForResult call consumes the entry it returns.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
		// Each page in these flows is started with request code 60234; the assertion fails on any
		// other.
		assertEquals(60234, next[0].requestCode);
		// The page kind travels as the actionType of the serialized ActionItem extra.
		assertEquals(type, ((ActionItem) next[0].intent.getSerializableExtra("ActionItem")).actionType);
		Page page = new Page();
		page.from = from;
		page.asked = next[0].intent;
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, page.asked);
		// The calling activity is set on the unbuilt activity, before setup runs onCreate, as it
		// would be when the system starts the page.
		shadowOf(controller.get()).setCallingActivity(from.getComponentName());
		page.activity = controller.setup().get();
		return page;
	}

	/**
	 * An intent for BaseActivity that carries only an ActionItem of the type; callers add the
	 * page's other extras.
	 */
	private static Intent page(int type)
	{
		ActionItem action = new ActionItem();
		action.actionType = type;
		return new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", action);
	}

	/** The address book opened from the order page, loaded as the order page loads it. */
	private Page openBook() throws Exception
	{
		Activity order = Robolectric.buildActivity(Activity.class).setup().get();
		// A plain Activity stands in for the order page, and the book receives its addresses as
		// the ReceiverInfo extra, from DialogUtil.loadAddressBook.
		order.startActivityForResult(page(210).putExtra("ReceiverInfo", DialogUtil.loadAddressBook(order)), 60234);
		return opened(order, 210);
	}

	/** A new address form, opened from the cart when the user has no address yet. */
	private Page openNewAddress() throws InterruptedException
	{
		Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
		// IsModify false with IsFirst true is the cart's case of a user with no address yet; the
		// form then starts with its default box checked.
		cart.startActivityForResult(page(211).putExtra("IsModify", false).putExtra("IsFirst", true), 60234);
		return opened(cart, 211);
	}

	private static ListView bookList(Page book)
	{
		return (ListView) book.activity.findViewById(R.id.address_list);
	}

	private static View row(Page book, int position)
	{
		// Builds a fresh row from the adapter instead of reading a laid-out child, so clicks on it
		// run the row's listeners without any layout pass.
		return bookList(book).getAdapter().getView(position, null, bookList(book));
	}

	private static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps the rows of the region picker's levels in turn, from the form's area row. */
	private static void pickRegion(Page form, int... positions) throws InterruptedException
	{
		// The area row opens the first picker level; each tapped picker row then opens the next
		// level from the picker page that was tapped.
		form.activity.findViewById(R.id.address_area).performClick();
		ArrayList<Page> levels = new ArrayList<Page>();
		Activity from = form.activity;
		for(int level = 0; level < positions.length; level++)
		{
			Page picker = opened(from, 200005);
			// Each level is told its depth in the level extra, counting from 0 for the first
			// level.
			assertEquals(level, picker.asked.getIntExtra("level", -1));
			ListView list = (ListView) picker.view();
			list.getAdapter().getView(positions[level], null, list).performClick();
			// Inserting at index 0 keeps the deepest level first, so answers go from the innermost
			// page outward; for three positions they run level 2, then 1, then 0.
			levels.add(0, picker);
			// The next level is started by this picker rather than by the form, so it is looked
			// for on this activity.
			from = picker.activity;
		}
		for(Page picker : levels)
			picker.answer();
	}

	private static void fill(Page form, String street, String name, String mobile, String postCode)
	{
		((EditText) form.activity.findViewById(R.id.address_street)).setText(street);
		((EditText) form.activity.findViewById(R.id.address_name)).setText(name);
		((EditText) form.activity.findViewById(R.id.address_mobile)).setText(mobile);
		((EditText) form.activity.findViewById(R.id.address_postcode)).setText(postCode);
	}

	/**
	 * The address list held by the server replacement, which the book shows and saves write into;
	 * tests read its entries by position.
	 */
	private JSONArray serverBook()
	{
		return server.addressBooks.get("");
	}

	@Test
	public void bookShowsTheAddressesAndAnswersTheOneWhoseNameIsTapped() throws Exception
	{
		Page book = openBook();
		// The server replacement starts with two addresses, only the first marked default.
		assertEquals(2, bookList(book).getAdapter().getCount());
		View first = row(book, 0);
		assertEquals("张三", text(first, R.id.receiver_name));
		assertEquals("13800000001", text(first, R.id.receiver_phone));
		assertEquals("510000", text(first, R.id.receiver_zip));
		assertEquals("天河路100号", text(first, R.id.receiver_address));
		assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
		assertEquals(View.GONE, row(book, 1).findViewById(R.id.tv_default).getVisibility());

		// Tapping a row's phone opens the address's detail page, type 200004, while tapping its
		// name answers the book with that row.
		row(book, 1).findViewById(R.id.receiver_phone).performClick();
		Page detail = opened(book.activity, 200004);
		// The detail shows the full address as province, city, district and street joined by
		// spaces.
		assertEquals("北京市 北京市 东城区 长安街1号", text(detail.activity.getWindow().getDecorView(), R.id.detail_address));

		row(book, 1).findViewById(R.id.receiver_name).performClick();
		// Tapping the name finishes the book at once, with result code 10002 and the tapped row's
		// ReceiverInfo, id 2 for the second row.
		assertTrue(book.activity.isFinishing());
		assertEquals(10002, shadowOf(book.activity).getResultCode());
		assertEquals(2, ((ReceiverInfo) shadowOf(book.activity).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverId);
	}

	@Test
	public void regionPickerWalksProvinceCityDistrictAndFillsTheForm() throws Exception
	{
		Page form = openNewAddress();
		assertTrue(((CheckBox) form.activity.findViewById(R.id.address_default)).isChecked());
		// Positions 1, 2, 3 pick row 1 of the first level, row 2 of the second and row 3 of the
		// third.
		pickRegion(form, 1, 2, 3);
		assertEquals("广东省", text(form.view(), R.id.address_province));
		assertEquals("深圳市", text(form.view(), R.id.address_city));
		assertEquals("福田区", text(form.view(), R.id.address_district));
		// The third level is loaded from the server with ParentID 1202; startsWith allows further
		// query parameters after it.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/user/WsAreaList.json?ParentID=1202&")));
	}

	@Test
	public void pickerRowsAboveTheLevelGoBackAndTheLevelsShowThePickedRegionsFirst() throws Exception
	{
		Page form = openNewAddress();
		// The levels are walked by hand instead of through pickRegion, so they stay unanswered and
		// their finishing can be checked one by one.
		form.activity.findViewById(R.id.address_area).performClick();
		Page provinces = opened(form.activity, 200005);
		ListView list = (ListView) provinces.view();
		list.getAdapter().getView(1, null, list).performClick();
		Page cities = opened(provinces.activity, 200005);
		ListView cityList = (ListView) cities.view();
		cityList.getAdapter().getView(1, null, cityList).performClick();
		Page districts = opened(cities.activity, 200005);
		ListView districtList = (ListView) districts.view();
		// Rows above a level's own regions are the regions picked on earlier levels; here row 1
		// holds the picked city and row 2 one of its districts.
		assertEquals(4, districtList.getAdapter().getCount());
		assertEquals("广州市", ((CityItem) districtList.getAdapter().getItem(1)).name);
		assertEquals("天河区", ((CityItem) districtList.getAdapter().getItem(2)).name);

		// Tapping row 0, a picked region above this level, finishes the district page; once its
		// answer reaches the city page that page finishes too, while the province page stays open.
		districtList.getAdapter().getView(0, null, districtList).performClick();
		assertTrue(districts.activity.isFinishing());
		districts.answer();
		assertTrue(cities.activity.isFinishing());
		assertFalse(provinces.activity.isFinishing());
	}

	@Test
	public void newAddressFromTheBookIsStoredAndTheBookShowsIt() throws Exception
	{
		Page book = openBook();
		book.activity.findViewById(R.id.address_add).performClick();
		Page form = opened(book.activity, 211);
		// Opened from a book that already has addresses, the form starts with the default box
		// unchecked.
		assertFalse(((CheckBox) form.activity.findViewById(R.id.address_default)).isChecked());
		pickRegion(form, 2, 1, 2);
		fill(form, "文三路8号", "王五", "13700000003", "310000");
		form.activity.findViewById(R.id.address_save).performClick();
		// answer waits for the form to finish, which comes only after the save request returns.
		form.answer();
		assertEquals(10003, shadowOf(form.activity).getResultCode());
		ReceiverInfo added = (ReceiverInfo) shadowOf(form.activity).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals("浙江省 杭州市 西湖区 文三路8号", added.fullAddress);

		// The new address is appended after the two that were there, at index 2, and its stored id
		// matches the one in the answered ReceiverInfo.
		JSONObject stored = serverBook().getJSONObject(2);
		assertEquals(added.receiverId, stored.getInt("ReceiverID"));
		assertEquals(130101, stored.getInt("District"));
		assertEquals("浙江省 杭州市 西湖区 文三路8号", stored.getString("FullAddress"));
		// The book refreshes its list after the form's answer, asynchronously, so the new count is
		// waited for.
		waitFor(() -> bookList(book).getAdapter().getCount() == 3);
		assertEquals("王五", text(row(book, 2), R.id.receiver_name));
		assertEquals("文三路8号", text(row(book, 2), R.id.receiver_address));
	}

	@Test
	public void theFirstAddressAddedFromTheOrderPageIsInTheBookThatTheNextTapOpens() throws Exception
	{
		// With an empty book, the order page's receiver area opens the new-address form instead of
		// the book.
		server.addressBooks.put("", new JSONArray());
		ActionItem action = new ActionItem();
		action.actionType = 230;
		// The order page's item, sku and count are passed in actionParam as URL query parameters.
		action.actionParam = "&ItemID=15&SkuID=151&BuyCount=1";
		BaseActivity order = Robolectric.buildActivity(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", action)).setup().get();
		WeShopOrderSubmitView view = (WeShopOrderSubmitView) order.mainLayout.getChildAt(0);
		// The receiver area is tapped only once the order info has loaded.
		waitFor(() -> WeShopOrderSubmitView.getOrderInfo(view) != null);
		order.findViewById(R.id.order_receiver_area).performClick();
		Page form = opened(order, 211);
		pickRegion(form, 1, 1, 2);
		fill(form, "天河路1号", "王五", "13700000003", "510000");
		form.activity.findViewById(R.id.address_save).performClick();
		form.answer();
		// Waiting for the total text lets the order page's work after the save answer finish
		// before the next tap.
		waitFor(() -> WeShopOrderSubmitView.getTotalText(view).getText().toString().equals("¥67.00"));
		order.findViewById(R.id.order_receiver_area).performClick();
		// With an address now stored, the same tap opens the book, type 210, instead of the form.
		Page book = opened(order, 210);
		assertEquals("王五", text(row(book, 0), R.id.receiver_name));
	}

	@Test
	public void eachEmptyFieldIsToldAndNothingIsSent() throws Exception
	{
		Page form = openNewAddress();
		View save = form.activity.findViewById(R.id.address_save);
		save.performClick();
		// With nothing filled, the region is checked first.
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
		pickRegion(form, 0, 1, 3);
		// Each step fills one more field than the step before, and the toast names the first field
		// still empty, in the order street, name, mobile, post code.
		String[][] steps = { { "", "", "", "" }, { "西长安街2号", "", "", "" }, { "西长安街2号", "赵六", "", "" }, { "西长安街2号", "赵六", "13600000004", "" } };
		String[] warnings = { "请填写详细地址", "请填写收货人姓名", "请填写手机号码", "请填写邮政编码" };
		for(int i = 0; i < steps.length; i++)
		{
			fill(form, steps[i][0], steps[i][1], steps[i][2], steps[i][3]);
			save.performClick();
			assertEquals(warnings[i], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(form.activity.isFinishing());
		// None of the attempts sent a save request to the server replacement.
		assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/user/WsReceiverAdd")));
	}

	@Test
	public void refusedAddressShowsTheServerMessageAndTheFormStays() throws Exception
	{
		Page form = openNewAddress();
		pickRegion(form, 1, 1, 2);
		// The mobile 12345 gets past the form's own checks and is refused by the server
		// replacement, whose message shows in a dialog.
		fill(form, "科技园1号", "钱七", "12345", "518000");
		form.activity.findViewById(R.id.address_save).performClick();
		waitFor(() -> dialogSaying("手机号码格式不正确") != null);
		assertFalse(form.activity.isFinishing());
		// The stored book still holds only its two addresses.
		assertEquals(2, serverBook().length());
	}

	@Test
	public void regionWithoutChildrenOrFailingLoadShowsItsDialog() throws Exception
	{
		Page form = openNewAddress();
		form.activity.findViewById(R.id.address_area).performClick();
		Page provinces = opened(form.activity, 200005);
		ListView list = (ListView) provinces.view();
		// Province row 3 has no children in the replacement data, so its dialog shows and no next
		// level opens.
		list.getAdapter().getView(3, null, list).performClick();
		waitFor(() -> dialogSaying("该地区暂未开通配送") != null);
		// Removing region 13's children makes loading them fail when row 2 is tapped.
		server.data.getJSONObject("Regions").remove("13");
		list.getAdapter().getView(2, null, list).performClick();
		waitFor(() -> dialogSaying("地区列表加载失败") != null);
		assertFalse(provinces.activity.isFinishing());
		// Neither case started a picker page.
		assertTrue(shadowOf(provinces.activity).getNextStartedActivityForResult() == null);

		dialogSaying("地区列表加载失败").dismiss();
		// Without region 1's list, even the first level fails to load, so the form opens no
		// picker.
		server.data.getJSONObject("Regions").remove("1");
		form.activity.findViewById(R.id.address_area).performClick();
		waitFor(() -> dialogSaying("地区列表加载失败") != null);
		assertTrue(shadowOf(form.activity).getNextStartedActivityForResult() == null);
	}

	@Test
	public void noProvincesShowsNoData() throws Exception
	{
		// An empty list under region 1, the first level's parent, leaves nothing to pick.
		server.data.getJSONObject("Regions").put("1", new JSONArray());
		Page form = openNewAddress();
		form.activity.findViewById(R.id.address_area).performClick();
		waitFor(() -> dialogSaying("暂无数据") != null);
		assertTrue(shadowOf(form.activity).getNextStartedActivityForResult() == null);
	}

	@Test
	public void editFromTheDetailShowsTheChangeThereAndInTheBook() throws Exception
	{
		Page book = openBook();
		row(book, 1).findViewById(R.id.receiver_phone).performClick();
		Page detail = opened(book.activity, 200004);
		detail.activity.findViewById(R.id.detail_edit).performClick();
		// Editing opens the form as type 213, filled from the address.
		Page form = opened(detail.activity, 213);
		assertEquals("东城区", text(form.view(), R.id.address_district));
		assertEquals("李四", ((EditText) form.activity.findViewById(R.id.address_name)).getText().toString());
		pickRegion(form, 0, 1, 3);
		((EditText) form.activity.findViewById(R.id.address_name)).setText("李四娘");
		form.activity.findViewById(R.id.address_save).performClick();
		form.answer();
		// A saved edit answers 10001; the detail page updates its own name and address from it.
		assertEquals(10001, shadowOf(form.activity).getResultCode());
		assertEquals("李四娘", text(detail.view(), R.id.detail_name));
		assertEquals("北京市 北京市 西城区 长安街1号", text(detail.view(), R.id.detail_address));
		assertEquals("西城区", serverBook().getJSONObject(1).getString("DistrictName"));

		// Going back from the detail sends its result to the book, which loads the list again,
		// making a second WsReceiverList request.
		detail.activity.onBackPressed();
		detail.answer();
		waitFor(() -> server.requests.stream().filter(r -> r.startsWith("/weshop/user/WsReceiverList")).count() == 2);
		// Waits until the book's row 1 item is no longer the very object the detail's ReceiverInfo
		// extra holds, the sign used here that the book replaced its list.
		waitFor(() -> bookList(book).getAdapter().getItem(1) != detail.activity.getIntent().getSerializableExtra("ReceiverInfo"));
		assertEquals("李四娘", text(row(book, 1), R.id.receiver_name));
	}

	@Test
	public void setDefaultMovesTheDefaultMarkInTheBook() throws Exception
	{
		Page book = openBook();
		row(book, 1).findViewById(R.id.receiver_phone).performClick();
		Page detail = opened(book.activity, 200004);
		// The detail hides its default mark for an address that is not default.
		assertEquals(View.GONE, detail.activity.findViewById(R.id.detail_default).getVisibility());
		detail.activity.findViewById(R.id.detail_set_default).performClick();
		detail.answer();
		// Setting default finishes the detail with 10003, and the server's flags move from entry 0
		// to entry 1.
		assertEquals(10003, shadowOf(detail.activity).getResultCode());
		assertFalse(serverBook().getJSONObject(0).getBoolean("IsDefault"));
		assertTrue(serverBook().getJSONObject(1).getBoolean("IsDefault"));
		// The book's rows update after the answer, asynchronously, so the old default's mark is
		// waited on.
		waitFor(() -> row(book, 0).findViewById(R.id.tv_default).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, row(book, 1).findViewById(R.id.tv_default).getVisibility());
	}

	@Test
	public void refusedDefaultShowsTheServerMessage() throws Exception
	{
		Page book = openBook();
		row(book, 1).findViewById(R.id.receiver_phone).performClick();
		Page detail = opened(book.activity, 200004);
		// Removing the address on the server after the detail opened makes the set-default request
		// name an address the server no longer holds.
		serverBook().remove(1);
		detail.activity.findViewById(R.id.detail_set_default).performClick();
		waitFor(() -> dialogSaying("该地址不存在") != null);
		assertFalse(detail.activity.isFinishing());
		// The detail still shows its view after the refusal.
		assertNotNull(detail.view());
	}
}
