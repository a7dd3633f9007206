/*
 * Drives the comment list page for an item (action 221, with its shop id set on the action) and
 * for a shop (222) against the server's comment store. Each test opens the page and waits on the
 * item list that the page fills from background requests. It then taps approve, avatar, reply,
 * more, send, the status icon or the menu refresh, and checks both the shown rows and
 * server.comments. Paging runs through XListView: startLoadMore asks for the next page of 20 and
 * lastPage marks the end, while a refresh or a posted comment starts again from page 1. Most tests
 * log in first, and the login string decides whose comments count as one's own.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.zhui.client3275282.component.XListView;
import cn.zhui.client3275282.view.WeShopCommentListView;
import unnamed.ActionItem;
import unnamed.CommentItem;
import unnamed.UrlHelper;

/** The comment lists of an item (type 221) and of a shop (type 222), opened from their actions. */
public class CommentListTest extends ShopPageTestBase
{
	private static String text(View row, int id)
	{
		// Reads a row's text view by id as a plain string.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String first(ArrayList items)
	{
		// The content of the first item in the page's own data list, not of a view.
		return ((CommentItem) items.get(0)).content;
	}

	private WeShopCommentListView openItemComments() throws InterruptedException
	{
		// Item 15 in shop 3, which has 3 comments; the wait takes that count as the sign of a
		// finished load.
		ActionItem action = action(221, "15", "");
		action.shopId = "3";
		WeShopCommentListView view = page(open(action));
		waitFor(() -> WeShopCommentListView.getCommentItems(view).size() == 3);
		return view;
	}

	@Test
	public void shopCommentsComeTwentyAPageUntilTheLastAndApproveAddsOne() throws Exception
	{
		logIn("login-501");
		WeShopCommentListView view = page(open(action(222, "3", "")));
		ArrayList items = WeShopCommentListView.getCommentItems(view);
		waitFor(() -> items.size() == 20);
		// The first request asks page 1 with 20 per page.
		assertTrue(requested("/weshop/item/WsComments.json?Type=222&ItemID=0&ShopID=3&CurrentPage=1&PageSize=20"));
		XListView list = WeShopCommentListView.getRefreshList(view);
		assertFalse(list.lastPage);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("发货很快", text(row, R.id.txt_detail));
		assertEquals("赞 1", text(row, R.id.approve_count));
		assertEquals(View.GONE, row.findViewById(R.id.btn_comment).getVisibility());

		// Approving raises the count both on the row and on the server; a second tap is answered
		// with the already-approved toast and leaves 2.
		row.findViewById(R.id.approve_box).performClick();
		waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞 2", text(row, R.id.approve_count));
		assertEquals(2, server.comments.get(24).getInt("ApproveCount"));
		row.findViewById(R.id.approve_box).performClick();
		waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞 2", text(row, R.id.approve_count));
		// A tap on this row's avatar makes no home page request within 300 ms.
		row.findViewById(R.id.img_avatar).performClick();
		Thread.sleep(300);
		assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/user/WsHomePage")));

		// a send that fails leaves the shown page's paging as it was
		withText(view, "发送").performClick();
		// Sending an empty input only shows the prompt dialog; the next load-more still fetches
		// page 2, which brings the total to 25 and marks the last page.
		waitFor(() -> dialogSaying("请输入评价内容") != null);
		list.startLoadMore();
		waitFor(() -> items.size() == 25);
		assertTrue(list.lastPage);
		// On the last page a further load-more sends no request for page 3.
		list.startLoadMore();
		advance(100);
		assertFalse(requested("&CurrentPage=3"));

		// A refresh that cannot reach the server says so and keeps the shown pages' paging.
		serverUrl("http://127.0.0.1:1");
		// Menu item 1 is refresh; with the server unreachable it toasts the connection error and
		// keeps the 25 items and lastPage.
		WeShopCommentListView.getActivity(view).onOptionsItemSelected(new RoboMenuItem(1));
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Connection refused"));
		assertTrue(list.lastPage);
		assertEquals(25, items.size());
		serverUrl(server.getBaseUrl());
		// Once the server is back, refresh drops to the first 20, and load-more fetches the other
		// 5 again.
		WeShopCommentListView.getActivity(view).onOptionsItemSelected(new RoboMenuItem(1));
		waitFor(() -> items.size() == 20);
		list.startLoadMore();
		waitFor(() -> items.size() == 25);
		// A plain comment tops the list, whose first page comes again, and the next page follows it.
		WeShopCommentListView.getCommentInput(view).setText("好店");
		// The posted comment reloads page 1 with itself first; the next page then adds 6, making
		// 26, one more than before.
		withText(view, "发送").performClick();
		waitFor(() -> items.size() == 20 && first(items).equals("好店"));
		list.startLoadMore();
		waitFor(() -> items.size() == 26);

		// Offline, a tap on approve shows no dialog that nothing would close.
		shadowOf((ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network, the approve tap leaves the loading dialog closed.
		list.getAdapter().getView(0, null, list).findViewById(R.id.approve_box).performClick();
		assertFalse(WeShopCommentListView.getLoadingDialog(view).isShowing());
	}

	@Test
	public void deletingOnesOwnFadesItAReplyTopsTheListAndAProfileTapOpensTheHomePage() throws Exception
	{
		logIn("login-501");
		WeShopCommentListView view = openItemComments();
		ArrayList items = WeShopCommentListView.getCommentItems(view);
		XListView list = WeShopCommentListView.getRefreshList(view);
		waitFor(() -> list.getChildCount() >= 2);
		View mine = list.getChildAt(1);
		assertEquals("尺码偏小", text(mine, R.id.txt_detail));
		// Only one's own comment, the second row for user 501, shows the more button.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btn_more).getVisibility());
		mine.findViewById(R.id.btn_more).performClick();
		// The row fades before its item goes, so each poll advances the clock until two items
		// remain; comment 24 is then gone from the server too.
		waitFor(() -> {
			advance(100);
			return items.size() == 2;
		});
		assertFalse(server.comments.stream().anyMatch(c -> c.optLong("CommentID") == 24));

		View row = list.getChildAt(0);
		row.findViewById(R.id.img_avatar).performClick();
		// Another user's avatar opens their home page with hpUid 502.
		assertEquals("&hpUid=502", openedHomePage((Activity) view.getContext()));
		// Reply prefills '@name:'; the text sent with it carries item 15 and the replied comment's
		// id 25, and the input is cleared afterwards.
		row.findViewById(R.id.btn_comment).performClick();
		assertEquals("@小红:", WeShopCommentListView.getCommentInput(view).getText().toString());
		WeShopCommentListView.getCommentInput(view).append("谢谢");
		withText(view, "发送").performClick();
		waitFor(() -> first(items).equals("@小红:谢谢"));
		JSONObject posted = server.comments.get(server.comments.size() - 1);
		assertEquals(15, posted.getLong("ItemID"));
		assertEquals(25, posted.getLong("ReplyParentID"));
		assertEquals("", WeShopCommentListView.getCommentInput(view).getText().toString());
	}

	@Test
	public void theFirstCommentTopsAnEmptyListAndAPlainOneAfterAReplyIsNoReply() throws Exception
	{
		logIn("login-501");
		ActionItem action = action(221, "17", "");
		action.shopId = "3";
		WeShopCommentListView view = page(open(action));
		XListView list = WeShopCommentListView.getRefreshList(view);
		// Item 17 has no comments, so the wait is on the request having gone out rather than on a
		// count.
		waitFor(() -> requested("ItemID=17&"));
		WeShopCommentListView.getCommentInput(view).setText("第一条");
		withText(view, "发送").performClick();
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("第一条", text(list.getChildAt(0), R.id.txt_detail));

		// Three sends take the store from 25 to 28: the first comment, a reply to it with parent
		// 26, then a plain one with parent 0, so the reply target lasts for one send only.
		list.getChildAt(0).findViewById(R.id.btn_comment).performClick();
		WeShopCommentListView.getCommentInput(view).append("谢谢");
		withText(view, "发送").performClick();
		waitFor(() -> first(WeShopCommentListView.getCommentItems(view)).equals("@小明:谢谢"));
		WeShopCommentListView.getCommentInput(view).setText("再评一条");
		withText(view, "发送").performClick();
		waitFor(() -> server.comments.size() == 28);
		assertEquals(26, server.comments.get(26).getLong("ReplyParentID"));
		assertEquals(0, server.comments.get(27).getLong("ReplyParentID"));
	}

	@Test
	public void theSwitchShowsOnesOwnAnEmptyOwnListSaysSoAndARefusalClosesTheDialog() throws Exception
	{
		logIn("login-501");
		WeShopCommentListView view = page(open(action(222, "3", "")));
		ArrayList items = WeShopCommentListView.getCommentItems(view);
		waitFor(() -> items.size() == 20);
		// The status icon switches to one's own comments with self=1, a single one for user 501,
		// and a second click switches back to the 20.
		WeShopCommentListView.getStatusIcon(view).performClick();
		waitFor(() -> items.size() == 1 && !WeShopCommentListView.getLoadingDialog(view).isShowing());
		assertEquals("尺码偏小", first(items));
		assertTrue(requested("&self=1&CurrentPage=1"));
		WeShopCommentListView.getStatusIcon(view).performClick();
		waitFor(() -> items.size() == 20);

		// User 503 has none: a toast says so, the loading dialog closes, and the 20 shown stay.
		UrlHelper.loginString = "login-503";
		WeShopCommentListView.getStatusIcon(view).performClick();
		waitFor(() -> "您还没有发表过评价".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> !WeShopCommentListView.getLoadingDialog(view).isShowing());
		assertEquals(20, items.size());

		// With no login, this click still shows and closes the loading dialog and keeps 20; only
		// the click after it is refused with the login toast.
		UrlHelper.loginString = "";
		WeShopCommentListView.getStatusIcon(view).performClick();
		assertTrue(WeShopCommentListView.getLoadingDialog(view).isShowing());
		waitFor(() -> !WeShopCommentListView.getLoadingDialog(view).isShowing());
		assertEquals(20, items.size());
		WeShopCommentListView.getStatusIcon(view).performClick();
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()) && !WeShopCommentListView.getLoadingDialog(view).isShowing());
		assertEquals(20, items.size());
	}

	@Test
	public void theListReloadsWhenTheEvaluationPageAnswers222() throws Exception
	{
		WeShopCommentListView view = openItemComments();
		server.comments.add(new JSONObject().put("CommentID", 30).put("ItemID", 15).put("ShopID", 3).put("Author", "login-502").put("Content", "追加评价").put("Date", "2026-12-05"));
		// For this request code only result 222 reloads the list; result 1 leaves the 3 items.
		WeShopCommentListView.getActivity(view).onActivityResult(60234, 1, null);
		advance(100);
		assertEquals(3, WeShopCommentListView.getCommentItems(view).size());
		WeShopCommentListView.getActivity(view).onActivityResult(60234, 222, null);
		waitFor(() -> first(WeShopCommentListView.getCommentItems(view)).equals("追加评价"));
		assertEquals(4, WeShopCommentListView.getCommentItems(view).size());

		// Once the added comment is removed, a menu refresh returns to the 3 with the original
		// first.
		server.comments.removeIf(c -> c.optLong("CommentID") == 30);
		WeShopCommentListView.getActivity(view).onOptionsItemSelected(new RoboMenuItem(1));
		waitFor(() -> WeShopCommentListView.getCommentItems(view).size() == 3 && first(WeShopCommentListView.getCommentItems(view)).equals("发货很快"));
		assertEquals(3, WeShopCommentListView.getCommentItems(view).size());
	}

	@Test
	public void aRefusedReplyShowsTheServersMessageAndAFailedLoadAToast() throws Exception
	{
		WeShopCommentListView view = openItemComments();
		WeShopCommentListView.getCommentInput(view).setText("好评");
		withText(view, "发送").performClick();
		// Without login the send is refused with the server's text in a dialog, and the list keeps
		// 3.
		waitFor(() -> dialogSaying("请先登录") != null);
		assertEquals(3, WeShopCommentListView.getCommentItems(view).size());

		WeShopCommentListView shop = page(open(action(222, "3", "")));
		waitFor(() -> WeShopCommentListView.getCommentItems(shop).size() == 20);
		// Stopping the server makes the next load-more fail with a toast holding the connection
		// error.
		server.stop();
		WeShopCommentListView.getRefreshList(shop).startLoadMore();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Connection refused"));
	}
}
