/*
 * Opens the detail page for item 15 through action 220. The tests drive its gallery, buy flow,
 * links, tabs and comment preview against the test server's accounts and comments lists. Login
 * comes either from a stored login string or from a real LoginActivity submit. Buy starts an order
 * (action 230) only after the SKU panel is open and a login exists. Posting or deleting a comment
 * changes server.comments, and the tests wait for the page to follow.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Set;

import cn.zhui.client3275282.view.WeShopDetailPageView;
import unnamed.ActionItem;
import unnamed.CommentItem;

/** The item detail page, opened from its action: gallery, buy, links, tabs, shop and the comment preview. */
public class ItemDetailTest extends ShopPageTestBase
{
	private BaseActivity openItem() throws InterruptedException
	{
		// Action 220 is given an empty title and the parameter "&ItemID=15".
		return open(action(220, "", "&ItemID=15"));
	}

	@Test
	public void theGalleryScrollsByItselfAndATapOpensThePhotoViewer() throws Exception
	{
		BaseActivity activity = openItem();
		WeShopDetailPageView page = page(activity);
		Gallery gallery = WeShopDetailPageView.getGallery(page);
		assertEquals(3, gallery.getCount());
		assertEquals(0, gallery.getSelectedItemPosition());
		// The three-photo gallery starts at 0 and moves to 1 with no input.
		waitFor(() -> gallery.getSelectedItemPosition() == 1);

		// Clicking the selected photo starts AlbumActivity, whose gallery holds all three photos.
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		AlbumActivity viewer = startedActivity(activity, AlbumActivity.class);
		Gallery photos = (Gallery) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, photos.getAdapter().getCount());
	}

	@Test
	public void buySlidesTheSkuPanelOpenThenOrdersOnlyAfterAPasswordLogin() throws Exception
	{
		BaseActivity activity = openItem();
		WeShopDetailPageView page = page(activity);
		View buy = withText(page, "立即购买");
		// The SKU panel starts invisible. The first buy click makes it visible, and the wait
		// covers its slide until isSkuPanelHidden turns false.
		assertEquals(View.INVISIBLE, WeShopDetailPageView.getSkuPanel(page).getVisibility());
		buy.performClick();
		assertEquals(View.VISIBLE, WeShopDetailPageView.getSkuPanel(page).getVisibility());
		waitFor(() -> !WeShopDetailPageView.isSkuPanelHidden(page));

		// A second buy click with no login starts nothing.
		buy.performClick();
		assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());

		// Adds an account to the test server so that the real login form can succeed. The wait
		// until the login activity finishes makes sure the login is stored before buying.
		server.accounts.add(new java.util.HashMap<String, String>(java.util.Map.of("UserName", "alice", "Password", "pw1234", "LoginStr", "login-alice")));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isExtends", true)).setup().get();
		((EditText) login.findViewById(R.id.login_user)).setText("alice");
		((EditText) login.findViewById(R.id.login_password)).setText("pw1234");
		login.findViewById(R.id.login_submit).performClick();
		waitFor(login::isFinishing);
		// A buy count of 2 with SKU 151 gives the order parameter
		// "&ItemID=15&SkuID=151&BuyCount=2".
		WeShopDetailPageView.getBuyCountView(page).setText("2");
		buy.performClick();
		ActionItem order = (ActionItem) nextStarted(activity).getSerializableExtra("ActionItem");
		assertEquals(230, order.actionType);
		assertEquals("&ItemID=15&SkuID=151&BuyCount=2", order.actionParam);

		((View) withText(page, "选择规格和数量").getParent()).performClick();
		// Clicking the parent of the SKU label closes the panel, which ends invisible.
		waitFor(() -> WeShopDetailPageView.isSkuPanelHidden(page));
		assertEquals(View.INVISIBLE, WeShopDetailPageView.getSkuPanel(page).getVisibility());
	}

	@Test
	public void buyOrdersWithTheLoginThatAnEarlierStartStored() throws Exception
	{
		// A login string stored before home opens is the login that buy uses, so the server needs
		// no accounts at all.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "login-501").commit();
		openHome();
		BaseActivity activity = openItem();
		WeShopDetailPageView page = page(activity);
		View buy = withText(page, "立即购买");
		buy.performClick();
		waitFor(() -> !WeShopDetailPageView.isSkuPanelHidden(page));
		buy.performClick();
		assertEquals(230, ((ActionItem) nextStarted(activity).getSerializableExtra("ActionItem")).actionType);
		assertTrue(server.accounts.isEmpty());
	}

	@Test
	public void linksTabsAndTheShopOpenTheirTargets() throws Exception
	{
		BaseActivity activity = openItem();
		WeShopDetailPageView page = page(activity);
		// "查看全部评价" opens action 221, "店铺评价" opens action 222, and the purchase notice opens a web
		// page.
		withText(page, "查看全部评价").performClick();
		Intent comments = nextStarted(activity);
		assertEquals(221, ((ActionItem) comments.getSerializableExtra("ActionItem")).actionType);
		withText(page, "店铺评价").performClick();
		assertEquals(222, ((ActionItem) nextStarted(activity).getSerializableExtra("ActionItem")).actionType);
		withText(page, "购买须知").performClick();
		assertEquals(server.getBaseUrl() + "/pages/notice.html", nextStarted(activity).getDataString());

		// The send button belongs to the comment tab. Switching to the picture tab removes it, and
		// that tab's link opens a page whose content has two children.
		assertNotNull(withText(page, "发送"));
		withText(page, "图文详情").performClick();
		assertTrue(WeShopDetailPageView.isCommentTab(page) == false && withText(page, "发送") == null);
		withText(page, "查看图文详情").performClick();
		BaseActivity pictures = startedActivity(activity, BaseActivity.class);
		assertEquals(2, ((ViewGroup) ((ViewGroup) page(pictures)).getChildAt(0)).getChildCount());

		// On the shop tab, the owner opens a home page with hpUid=502, "进入店铺" starts a page
		// carrying ShopHomeIndex, and the shop name starts an action with shopId=3.
		withText(page, "店铺").performClick();
		withText(page, "店主 小红").performClick();
		assertEquals("&hpUid=502", openedHomePage(activity));
		withText(page, "进入店铺").performClick();
		BaseActivity shop = startedActivity(activity, BaseActivity.class);
		assertTrue(shop.getIntent().hasExtra("ShopHomeIndex"));
		withText(page, "小红的店").performClick();
		assertEquals("&shopId=3", ((ActionItem) nextStarted(activity).getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void aReplyWithTheNicknamePostsAndTopsThePreview() throws Exception
	{
		logIn("login-501");
		WeShopDetailPageView page = page(openItem());
		ListView list = WeShopDetailPageView.getCommentListView(page);
		// Holds the live comment list, so the later wait sees the posted reply inserted at index
		// 0.
		ArrayList comments = WeShopDetailPageView.getItemDetail(page).commentSection.comments;
		assertEquals("发货很快", ((CommentItem) comments.get(0)).content);
		View first = list.getAdapter().getView(0, null, list);
		// Row 0 is another user's comment, so its more button is gone.
		assertEquals(View.GONE, first.findViewById(R.id.btn_more).getVisibility());
		first.findViewById(R.id.img_avatar).performClick();
		assertEquals("&hpUid=502", openedHomePage((Activity) page.getContext()));
		// Reply fills the input with "@nickname:". Sending posts a reply to comment 25 with the
		// login string as author, grows the preview to 3, puts the reply first and clears the
		// input.
		first.findViewById(R.id.btn_comment).performClick();
		assertEquals("@小红:", WeShopDetailPageView.getCommentInput(page).getText().toString());
		WeShopDetailPageView.getCommentInput(page).append("谢谢");
		withText(page, "发送").performClick();
		waitFor(() -> ((CommentItem) comments.get(0)).content.equals("@小红:谢谢"));
		assertEquals(3, comments.size());
		assertEquals("", WeShopDetailPageView.getCommentInput(page).getText().toString());
		JSONObject posted = server.comments.get(server.comments.size() - 1);
		assertEquals(25, posted.getLong("ReplyParentID"));
		assertEquals("login-501", posted.getString("Author"));

		// Adds a newer comment on the server, and menu item 1 refreshes so that comment comes
		// first. The threads recorded before the refresh let the last wait look only at new
		// "pool-" threads.
		server.comments.add(new JSONObject().put("CommentID", 30).put("ItemID", 15).put("ShopID", 3).put("Author", "login-502").put("Content", "追加评价").put("Date", "2026-12-05"));
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		WeShopDetailPageView.getActivity(page).onOptionsItemSelected(new RoboMenuItem(1));
		waitFor(() -> ((CommentItem) WeShopDetailPageView.getItemDetail(page).commentSection.comments.get(0)).content.equals("追加评价"));
		// The refresh's pool threads end with their work.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-") && !before.contains(t)));
	}

	@Test
	public void deletingOnesOwnLastCommentFadesItOutAndShowsTheEmptyText() throws Exception
	{
		logIn("login-501");
		// Keeps only comment 24, the user's own, so its row shows the more button. The wait
		// advances 100 ms per check while the row fades, until the empty layout is visible.
		server.comments.removeIf(c -> c.optLong("CommentID") != 24);
		WeShopDetailPageView page = page(openItem());
		ListView list = WeShopDetailPageView.getCommentListView(page);
		waitFor(() -> list.getChildCount() == 1);
		View row = list.getChildAt(0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_more).getVisibility());
		row.findViewById(R.id.btn_more).performClick();
		waitFor(() -> {
			advance(100);
			return WeShopDetailPageView.getEmptyLayout(page).getVisibility() == View.VISIBLE;
		});
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("暂无评价", WeShopDetailPageView.getEmptyTextView(page).getText().toString());
		assertTrue(server.comments.isEmpty());
	}

	@Test
	@Config(qualifiers = "w200dp")
	public void deletingOnesOwnCommentScrolledOutOfViewRemovesIt() throws Exception
	{
		logIn("login-501");
		server.comments.add(new JSONObject().put("CommentID", 30).put("ItemID", 15).put("ShopID", 3).put("Author", "login-501").put("Content", "追加评价").put("Date", "2026-12-05"));
		WeShopDetailPageView page = page(openItem());
		ListView list = WeShopDetailPageView.getCommentListView(page);
		waitFor(() -> list.getChildCount() >= 2);
		// On a narrow screen the list is short enough for the first row to scroll out of view.
		View.OnClickListener delete = shadowOf((View) list.getChildAt(0).findViewById(R.id.btn_more)).getOnClickListener();
		list.setSelection(2);
		waitFor(() -> list.getFirstVisiblePosition() == 1);
		delete.onClick(null);
		// Deleting comment 30 leaves 2 rows and removes it from the server.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertTrue(server.comments.stream().noneMatch(c -> c.optLong("CommentID") == 30));
	}

	@Test
	public void refusedReplyAndRefusedDeleteShowTheServersMessage() throws Exception
	{
		BaseActivity activity = openItem();
		WeShopDetailPageView page = page(activity);
		// Without a login, sending is refused with the server's "请先登录" message, which the test
		// then dismisses.
		WeShopDetailPageView.getCommentInput(page).setText("好评");
		withText(page, "发送").performClick();
		waitFor(() -> dialogSaying("请先登录") != null);
		dialogSaying("请先登录").dismiss();

		logIn("login-501");
		BaseActivity mine = openItem();
		WeShopDetailPageView minePage = page(mine);
		ListView list = WeShopDetailPageView.getCommentListView(minePage);
		// Removing comment 24 on the server first makes the delete on row 1 fail with "评价不存在", and
		// the list keeps all 3 rows.
		server.comments.removeIf(c -> c.optLong("CommentID") == 24);
		list.getAdapter().getView(1, null, list).findViewById(R.id.btn_more).performClick();
		waitFor(() -> dialogSaying("评价不存在") != null);
		assertEquals(3, list.getAdapter().getCount());
	}
}
