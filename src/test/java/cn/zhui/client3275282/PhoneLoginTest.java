/*
 * Drives the phone-and-code login page against the test server, whose phoneCodes map records the
 * code it sends to each phone. Tests type into the phone and code fields, tap send and submit, and
 * read toasts, dialogs, the send button's state and text, MyApplication.userInfo and the saved
 * login string. Each test starts with no user, so a login can be seen to happen. The last test
 * also follows the page's two links: one opens a content page directly, and the other loads from
 * the server and meets its refusal.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** Login by phone and a code sent to it, the page of action type 270. */
public class PhoneLoginTest extends AppTestBase
{
	@Before
	public void noPhoneUser()
	{
		// userInfo is static, so a login from another test would otherwise carry over.
		MyApplication.userInfo = null;
	}

	private static ActionItem loginAction()
	{
		ActionItem action = new ActionItem();
		action.actionType = ActionDispatcher.TYPE_PHONE_LOGIN;
		return action;
	}

	private static BaseActivity open()
	{
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", loginAction())).setup().get();
	}

	private static TextView view(BaseActivity page, int id)
	{
		return (TextView) page.findViewById(id);
	}

	private long codeRequests()
	{
		return server.requests.stream().filter(r -> r.startsWith("/weshop/login/WsUserLoginSendPhoneCode")).count();
	}

	private void addAccount(String phone)
	{
		// The server finds this account by its Phone. Its LoginStr is what a successful login must
		// save.
		Map<String, String> account = new HashMap<String, String>();
		account.put("UserName", "alice");
		account.put("Password", "pw1234");
		account.put("Phone", phone);
		account.put("LoginStr", "login-alice");
		server.accounts.add(account);
	}

	@Test
	public void theCodeSentToThePhoneLogsItsAccountInForTheAppsRequests() throws Exception
	{
		addAccount("13800000001");
		BaseActivity page = open();
		((EditText) view(page, R.id.weshop_login_phone)).setText("13800000001");
		view(page, R.id.weshop_login_send).performClick();
		// Send is disabled at once, then counts down from 60 seconds on its own text.
		assertFalse(view(page, R.id.weshop_login_send).isEnabled());
		waitFor(() -> view(page, R.id.weshop_login_send).getText().toString().equals("60秒后重新获取"));
		// The code is read back from the server's record rather than from a message to the phone.
		waitFor(() -> server.phoneCodes.containsKey("13800000001"));
		((EditText) view(page, R.id.weshop_login_code)).setText(server.phoneCodes.get("13800000001"));
		view(page, R.id.weshop_login_submit).performClick();
		waitFor(page::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("alice", MyApplication.userInfo.userName);
		// The login string is kept in the login preferences under loginstr.
		assertEquals("login-alice", RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("loginstr", ""));

		ActionItem info = new ActionItem();
		// Action 272 opens the user info page, which must show alice, so the login holds for later
		// pages.
		info.actionType = 272;
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionDispatcher.dispatch(from, info, null);
		BaseActivity shown = startedActivity(from, BaseActivity.class);
		waitFor(() -> view(shown, R.id.user_info_name).getText().toString().equals("alice"));
	}

	@Test
	public void sendCodeChecksTheNumberAndShowsTheServersRefusal() throws Exception
	{
		BaseActivity page = open();
		view(page, R.id.weshop_login_send).performClick();
		// An empty number is refused locally with a toast.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) view(page, R.id.weshop_login_phone)).setText("1380000000");
		view(page, R.id.weshop_login_send).performClick();
		assertEquals("手机号应为11位", ShadowToast.getTextOfLatestToast());
		advance(200);
		// No code request may have gone out and send stays usable, so both refusals happened
		// before any request.
		assertEquals(0, codeRequests());
		assertTrue(view(page, R.id.weshop_login_send).isEnabled());

		((EditText) view(page, R.id.weshop_login_phone)).setText("1380000000a");
		view(page, R.id.weshop_login_send).performClick();
		waitFor(() -> dialogSaying("手机号格式不正确") != null);
		assertTrue(server.phoneCodes.isEmpty());
	}

	@Test
	public void aWrongCodeShowsTheServersToastAndStays() throws Exception
	{
		addAccount("13800000001");
		BaseActivity page = open();
		((EditText) view(page, R.id.weshop_login_phone)).setText("13800000001");
		view(page, R.id.weshop_login_send).performClick();
		waitFor(() -> server.phoneCodes.containsKey("13800000001"));
		String code = server.phoneCodes.get("13800000001");
		((EditText) view(page, R.id.weshop_login_code)).setText(code.equals("000000") ? "111111" : "000000");
		view(page, R.id.weshop_login_submit).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
		assertNull(MyApplication.userInfo);
		// A wrong try must leave the sent code unchanged on the server.
		assertEquals(code, server.phoneCodes.get("13800000001"));
	}

	@Test
	public void theLinksOpenTheirContentPagesAndAnUnsetOneSaysSo() throws Exception
	{
		main home = openHome();
		ActionDispatcher.dispatch(home, loginAction(), null);
		BaseActivity page = startedActivity(home, BaseActivity.class);
		view(page, R.id.weshop_login_first_link).performClick();
		Intent first = nextStarted(page);
		ActionItem action = (ActionItem) first.getSerializableExtra("ActionItem");
		// The first link opens a content page of type 20 for source a1, with its HtmlPageInfo
		// already attached.
		assertEquals(20, action.actionType);
		assertEquals("a1", action.sourceId);
		assertTrue(first.hasExtra("HtmlPageInfo"));
		view(page, R.id.weshop_login_second_link).performClick();
		// The second link loads HtmlPage for source a2 first, and here the server answers with the
		// refusal dialog.
		waitFor(() -> dialogTitled("请先登录会员") != null);
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/action/HtmlPage.json?ZID=0&ActionID=10&SourceID=a2&")));

		// An empty source id means the second link is unset, so the tap only toasts.
		MyApplication.secondLinkSourceId = "";
		view(page, R.id.weshop_login_second_link).performClick();
		assertEquals("链接尚未设置", ShadowToast.getTextOfLatestToast());
	}
}
