/*
 * Drives the conversation list (action 250) and the chat with one party against the fake server,
 * reading views through accessors on WeShopMessageLastListView and WeShopMessageHistroyListView.
 * Conversations come 20 per page with one extra row; the chat comes 10 per page, newest page
 * first, under a top row that loads the next older page. openChat keeps the intent that the tapped
 * row starts for a result in chatIntent, so a test can hand the chat's result back to the list.
 * The login chosen per test, L1 to L5, picks the fake server's data. settle is the wait each chat
 * step needs before rows are read.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.zhui.client3275282.component.MySendMessage;
import cn.zhui.client3275282.view.WeShopMessageHistroyListView;
import cn.zhui.client3275282.view.WeShopMessageLastListView;
import unnamed.ActionItem;
import unnamed.HomePageData;
import unnamed.UrlHelper;

/** The conversations, opened from the home grid's message cell, and the chat with one party. */
public class MessagesTest extends AppTestBase
{
	/**
	 * Set by openChat; used when the chat's result is handed back to the list.
	 */
	private Intent chatIntent;

	private BaseActivity openConversations() throws InterruptedException
	{
		main home = openHome();
		tapHomeCell(home, 1);
		return shown(startedActivity(home, BaseActivity.class));
	}

	/** The conversations as the home cell opens them, with this login. */
	private static BaseActivity conversationsOf(String login) throws InterruptedException
	{
		// Sets the login globally before the page is built; an empty string means no login.
		UrlHelper.loginString = login;
		ActionItem action = new ActionItem();
		action.actionType = 250;
		action.title = "消息";
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", action)).setup().get();
	}

	private static BaseActivity shown(BaseActivity list) throws InterruptedException
	{
		// Waits until the list has an adapter, which marks the first page as shown.
		waitFor(() -> conversations(list).getAdapter() != null);
		return list;
	}

	private static ListView conversations(BaseActivity list)
	{
		// The conversations view is the first child of the page's main layout.
		return WeShopMessageLastListView.getListView((WeShopMessageLastListView) list.mainLayout.getChildAt(0));
	}

	private static View row(ListView list, int position)
	{
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the conversation and opens the chat it asked for. */
	private BaseActivity openChat(BaseActivity list, int position) throws InterruptedException
	{
		row(conversations(list), position).performClick();
		// The row starts the chat for a result. Robolectric does not launch it, so the intent is
		// built into a new activity by hand.
		chatIntent = shadowOf(list).getNextStartedActivityForResult().intent;
		BaseActivity chat = Robolectric.buildActivity(BaseActivity.class, chatIntent).setup().get();
		settle(chat);
		return chat;
	}

	/** Waits until the pages the chat asked for are shown, and no other is asked for. */
	private static void settle(BaseActivity chat) throws InterruptedException
	{
		WeShopMessageHistroyListView view = chatView(chat);
		waitFor(() -> {
			advance(50);
			// Ready means all of these hold: a result is present, no load runs, the list has an
			// adapter, and the result's page equals the view's page index. A page that was asked
			// for but not yet received therefore keeps the wait going.
			return WeShopMessageHistroyListView.getHistoryResult(view) != null && !WeShopMessageHistroyListView.isLoading(view) && chatList(chat).getAdapter() != null
					&& WeShopMessageHistroyListView.getHistoryResult(view).paging.currentPage == WeShopMessageHistroyListView.getPageIndex(view);
		});
	}

	private static WeShopMessageHistroyListView chatView(BaseActivity chat)
	{
		return (WeShopMessageHistroyListView) chat.mainLayout.getChildAt(0);
	}

	private static ListView chatList(BaseActivity chat)
	{
		return WeShopMessageHistroyListView.getListView(chatView(chat));
	}

	/** The position of the chat row that says the text, or -1. */
	private static int find(BaseActivity chat, String content)
	{
		// Returns the first match; rows without a message text view, such as the top row, are
		// skipped.
		ListAdapter adapter = chatList(chat).getAdapter();
		for(int i = 0; i < adapter.getCount(); i++)
		{
			TextView text = (TextView) row(chatList(chat), i).findViewById(R.id.txt_msgcontent);
			if(text != null && text.getText().toString().equals(content))
				return i;
		}
		return -1;
	}

	@Test
	public void conversationsShowAPageWithBadgesLoadTheNextAtTheEndAndOpenTheChat() throws Exception
	{
		BaseActivity list = openConversations();
		ListView view = conversations(list);
		// 21 rows: 20 conversations plus the extra row.
		assertEquals(20, view.getAdapter().getCount() - 1);
		View first = row(view, 0);
		assertEquals("小李", text(first, R.id.txt_name));
		assertEquals("3", text(first, R.id.txt_badge));
		assertEquals("消息23", text(first, R.id.txt_intro));
		assertEquals("06-16 09:10", text(first, R.id.txt_statetime));
		// Counts above 99 show as 99+, and row 2's badge is INVISIBLE, so it keeps its space.
		assertEquals("99+", text(row(view, 1), R.id.txt_badge));
		assertEquals(View.INVISIBLE, row(view, 2).findViewById(R.id.txt_badge).getVisibility());

		// Scrolling to row 19 asks for page 2, which adds two conversations, 22 in all.
		view.setSelection(19);
		waitFor(() -> view.getAdapter().getCount() - 1 == 22);
		assertEquals("好友21", text(row(view, 21), R.id.txt_name));
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/user/WsMsgLastList.json?PageSize=20&CurrentPage=2")));

		BaseActivity chat = openChat(list, 0);
		// The first row's chat asks for party 3's history, 10 per page.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/user/WsMsgHistory.json?ID=3&PageSize=10&CurrentPage=1")));
		assertTrue(find(chat, "消息23") > 0);
	}

	@Test
	public void chatShowsPagesOldestOnTopOwnOnTheRightTimesApartAndTheShopPanel() throws Exception
	{
		BaseActivity chat = openChat(shown(conversationsOf("L1")), 0);
		ListView list = chatList(chat);
		// the first page, shown at its end; a scroll to the top asks for the next
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("2024-06-15 08:05:00", text(row(list, 2), R.id.txt_msgleft));
		// The scroll and the loading checks run while the server's monitor is held, so any server
		// code synchronized on it waits until the block ends.
		synchronized(server)
		{
			list.setSelection(0);
			waitFor(() -> WeShopMessageHistroyListView.isLoading(chatView(chat)));
			// the placeholder is drawn while its page loads
			assertNotNull(row(list, 0));
		}
		settle(chat);
		// Two pages of 10 plus the top row give 21; 消息4 sits just under the top row and 消息23 at
		// the bottom, at 20.
		assertEquals(21, list.getAdapter().getCount());
		assertEquals(null, row(list, 0).findViewById(R.id.txt_msgcontent));
		assertEquals(1, find(chat, "消息4"));
		assertEquals(20, find(chat, "消息23"));
		View own = row(list, find(chat, "消息23"));
		ViewGroup body = (ViewGroup) own.findViewById(R.id.layout_msgbody);
		// Own messages put the avatar last in the body; the other party's put it first.
		assertEquals(R.id.img_sellerleft, body.getChildAt(body.getChildCount() - 1).getId());
		body = (ViewGroup) row(list, find(chat, "消息22")).findViewById(R.id.layout_msgbody);
		assertEquals(R.id.img_sellerleft, body.getChildAt(0).getId());
		// the newest keeps its time; one 10 minutes before the next hides it, one 21 hours before shows it
		assertEquals("2024-06-16 09:10:00", text(own, R.id.txt_msgleft));
		assertEquals(View.GONE, row(list, find(chat, "消息22")).findViewById(R.id.txt_msgleft).getVisibility());
		assertEquals("2024-06-15 11:35:00", text(row(list, find(chat, "消息21")), R.id.txt_msgleft));
		assertEquals(View.GONE, row(list, find(chat, "这家店不错")).findViewById(R.id.txt_msgleft).getVisibility());

		// Tapping the top row loads the last page, which adds 3 messages and removes the top row:
		// 23 rows, with 消息1 at 0.
		row(list, 0).performClick();
		settle(chat);
		assertEquals(23, list.getAdapter().getCount());
		assertEquals(0, find(chat, "消息1"));
		assertEquals("2024-06-10 09:00:00", text(row(list, 0), R.id.txt_msgleft));

		WeShopMessageHistroyListView view = chatView(chat);
		View mark = row(list, find(chat, "这家店不错")).findViewById(R.id.img_bigmark);
		assertEquals(View.GONE, row(list, find(chat, "消息22")).findViewById(R.id.img_bigmark).getVisibility());
		// Only a message with its mark shown opens the shop panel; the close button hides the
		// panel again.
		mark.performClick();
		assertEquals(View.VISIBLE, WeShopMessageHistroyListView.getShopPanel(view).getVisibility());
		assertEquals("小李的店", WeShopMessageHistroyListView.getShopNameView(view).getText().toString());
		assertEquals("新鲜水果，当日送达", WeShopMessageHistroyListView.getShopDescView(view).getText().toString());
		WeShopMessageHistroyListView.getCloseButton(view).performClick();
		assertEquals(View.GONE, WeShopMessageHistroyListView.getShopPanel(view).getVisibility());
	}

	private static void send(BaseActivity chat, String message)
	{
		MySendMessage input = WeShopMessageHistroyListView.getInputView(chatView(chat));
		MySendMessage.getInputView(input).setText(message);
		input.findViewById(R.id.message_send).performClick();
	}

	@Test
	public void sentMessageIsAddedAndStoredAndLeavingReloadsTheConversations() throws Exception
	{
		BaseActivity list = shown(conversationsOf("L2"));
		BaseActivity chat = openChat(list, 0);
		ListView rows = chatList(chat);
		int shown = rows.getAdapter().getCount();
		send(chat, "Is it in stock today?");
		// The sent message is appended at the old count's position and shows its time, and the
		// input is cleared.
		waitFor(() -> rows.getAdapter().getCount() == shown + 1);
		View sent = row(rows, shown);
		assertEquals("Is it in stock today?", text(sent, R.id.txt_msgcontent));
		assertEquals(View.VISIBLE, sent.findViewById(R.id.txt_msgleft).getVisibility());
		assertEquals("", WeShopMessageHistroyListView.getInputView(chatView(chat)).getMessage());
		JSONArray stored = server.conversations.get("L2").getJSONObject(0).getJSONArray("Messages");
		// Stored at index 23, after the 23 seeded messages, and marked as own.
		assertEquals("Is it in stock today?", stored.getJSONObject(23).getString("Content"));
		assertTrue(stored.getJSONObject(23).getBoolean("Mine"));
		// the next one, within 20 minutes, hides its time
		send(chat, "OK, see you");
		waitFor(() -> rows.getAdapter().getCount() == shown + 2);
		assertEquals(View.GONE, row(rows, shown + 1).findViewById(R.id.txt_msgleft).getVisibility());

		// Back is sent as a down then an up key event. The chat finishes with result code 60235,
		// which the test passes to the list by hand.
		chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(chat.isFinishing());
		assertEquals(60235, shadowOf(chat).getResultCode());
		shadowOf(list).receiveResult(chatIntent, shadowOf(chat).getResultCode(), null);
		ListView view = conversations(list);
		// The result reloads the list: 21 rows again, the first now showing the last text sent and
		// no badge.
		waitFor(() -> view.getAdapter().getCount() == 21 && text(row(view, 0), R.id.txt_intro).equals("OK, see you"));
		assertEquals(View.INVISIBLE, row(view, 0).findViewById(R.id.txt_badge).getVisibility());
	}

	@Test
	public void refusedSendAndFailedLoadsShowTheirMessages() throws Exception
	{
		BaseActivity chat = openChat(shown(conversationsOf("L3")), 0);
		int shown = chatList(chat).getAdapter().getCount();
		// A blank message is refused with a dialog; nothing is added and the server still holds 23
		// messages.
		send(chat, " ");
		waitFor(() -> dialogSaying("消息内容不能为空") != null);
		assertEquals(shown, chatList(chat).getAdapter().getCount());
		assertEquals(23, server.conversations.get("L3").getJSONObject(0).getJSONArray("Messages").length());

		ActionItem stranger = new ActionItem();
		stranger.actionType = 251;
		stranger.sourceId = "99";
		stranger.actionParam = "ToUserID=99";
		// A chat opened straight from an action for the unknown party 99 shows the server's
		// refusal.
		Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", stranger)).setup();
		waitFor(() -> dialogSaying("对方不存在") != null);

		// An empty login makes the list ask to log in first.
		conversationsOf("");
		waitFor(() -> dialogSaying("请先登录") != null);

		// With no server listening on that address, loads and sends fail with the connection
		// error. The first dialog is dismissed so that the next wait finds a new one.
		serverUrl("http://127.0.0.1:1");
		conversationsOf("L3");
		waitFor(() -> dialogSaying("Connection refused") != null);
		dialogSaying("Connection refused").dismiss();
		send(chat, "还在吗");
		waitFor(() -> dialogSaying("Connection refused") != null);
	}

	private static String homeBadge(main home)
	{
		android.widget.GridView grid = main.getGridView(home);
		// The badge of the grid's second cell, the cell tapHomeCell(home, 1) opens.
		return ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.action_item_badge)).getText().toString();
	}

	@Test
	public void theHomeBadgeCountsTheLoginsUnreadMessagesAndDropsWhenAChatIsRead() throws Exception
	{
		// Sets the home template to 26 and saves login L4 in the login preferences, so the count
		// is for that account.
		server.data.getJSONObject("Home").put("TemplateID", 26);
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "L4").commit();
		main home = openHome();
		assertEquals("153", homeBadge(home));
		tapHomeCell(home, 1);
		openChat(shown(startedActivity(home, BaseActivity.class)), 0);
		// Opening the first chat drops the count by 3, from 153 to 150.
		assertEquals("150", homeBadge(openHome()));
	}

	/** The url of the personal centre that the activity opened. */
	private static String centreOpened(BaseActivity from) throws InterruptedException
	{
		// Reads the HomePage extra of the next started intent.
		return ((HomePageData) nextStarted(from).getSerializableExtra("HomePage")).link.url;
	}

	@Test
	public void anAvatarOpensThePersonalCentreOfItsSender() throws Exception
	{
		// Adds account u9 with login L5 and an empty personal centre for it.
		server.accounts.add(new java.util.HashMap<String, String>(java.util.Map.of("UserName", "u9", "LoginStr", "L5")));
		server.data.getJSONObject("PersonalCenters").put("u9", new JSONObject().put("Title", "u9").put("Items", new JSONArray()));
		BaseActivity chat = openChat(shown(conversationsOf("L5")), 0);
		// Drops the intents started while the chat opened, so nextStarted returns the avatar's.
		shadowOf(chat).clearNextStartedActivities();
		row(chatList(chat), find(chat, "消息22")).findViewById(R.id.img_sellerleft).performClick();
		// The other party's avatar opens hpUid=3; the own avatar opens hpUid=u9, the user name.
		assertTrue(centreOpened(chat).endsWith("hpUid=3"));
		row(chatList(chat), find(chat, "消息23")).findViewById(R.id.img_sellerleft).performClick();
		assertTrue(centreOpened(chat).endsWith("hpUid=u9"));
	}
}
