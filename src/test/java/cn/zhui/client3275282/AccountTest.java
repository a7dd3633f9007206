/*
 * Robolectric tests that drive the account screens against the server held in the base class.
 * Accounts are rows in server.accounts, and each request is recorded as a path in server.requests.
 * Each test seeds accounts and may mark one as logged in. It opens a screen with the isExtends
 * extra, types into the fields, clicks, and then waits for the screen to finish or for a toast or
 * dialog. The assertions check the result code, the account row's fields, the static
 * UrlHelper.loginString and the "login" preferences.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlHelper;

/** The account screens: login, register, password and user name changes, the account menu and prompt. */
public class AccountTest extends AppTestBase
{
	/**
	 * Adds a row directly to the server's list. Its login string is "login-" plus the name, such
	 * as "login-alice", which the later assertions compare against.
	 */
	private Map<String, String> addAccount(String name, String password, String phone)
	{
		Map<String, String> account = new HashMap<String, String>();
		account.put("UserName", name);
		account.put("Password", password);
		account.put("Phone", phone);
		account.put("LoginStr", "login-" + name);
		server.accounts.add(account);
		return account;
	}

	/** The account is logged in on this device, as a login leaves it. */
	private void logIn(Map<String, String> account)
	{
		UrlHelper.loginString = account.get("LoginStr");
		// The stored password is written as "saved" so a test can tell whether a screen cleared it
		// or kept it.
		prefs().edit().putString("loginstr", account.get("LoginStr")).putString("username", account.get("UserName")).putString("password", "saved").commit();
	}

	private static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}

	private static <T extends Activity> T open(Class<T> type)
	{
		// Every screen is opened with isExtends set to true, the same extra the account menu test
		// expects each menu row to send.
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("isExtends", true)).setup().get();
	}

	private static void type(Activity activity, int id, String text)
	{
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Opens a fresh login screen on each call, fills both fields and submits. Callers then wait
	 * for the outcome themselves.
	 */
	private LoginActivity login(String user, String password)
	{
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_user, user);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login_submit).performClick();
		return login;
	}

	private long requestsTo(String path)
	{
		// Counts the recorded requests whose path starts with the prefix, so any query string
		// after the path does not matter.
		return server.requests.stream().filter(r -> r.startsWith(path)).count();
	}

	@Test
	public void passwordLoginKeepsTheLoginStringAndAnswersOk() throws Exception
	{
		Map<String, String> account = addAccount("alice", "pw1234", "13800000001");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		unnamed.ActionItem action = new unnamed.ActionItem();
		// Action type 271 dispatched from a bare activity must start the login screen.
		action.actionType = 271;
		unnamed.ActionDispatcher.dispatch(from, action, null);
		LoginActivity login = startedActivity(from, LoginActivity.class);
		assertEquals("用户登录", login.getTitle().toString());
		type(login, R.id.login_user, "alice");
		type(login, R.id.login_password, "pw1234");
		login.findViewById(R.id.login_submit).performClick();
		// Waits until the screen finishes, then checks for RESULT_OK and for the login string in
		// both UrlHelper and the preferences.
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(account.get("LoginStr"), UrlHelper.loginString);
		assertEquals(account.get("LoginStr"), prefs().getString("loginstr", null));
		assertEquals("alice", prefs().getString("username", null));
	}

	@Test
	public void wrongPasswordShowsTheRefusalAndEmptyFieldsSendNothing() throws Exception
	{
		addAccount("alice", "pw1234", "13800000001");
		LoginActivity login = login("alice", "wrong");
		// A refused password shows the server's message as a toast, leaves the screen open and
		// sets no login string.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals("", UrlHelper.loginString);

		// A whitespace-only password is not sent: 500 ms later, only the first attempt has reached
		// /passport/UserLogin.
		LoginActivity empty = login("alice", "  ");
		advance(500);
		assertEquals(1, requestsTo("/passport/UserLogin"));
		assertFalse(empty.isFinishing());
	}

	@Test
	public void registrationMakesAnAccountThatCanLogIn() throws Exception
	{
		RegActivity reg = open(RegActivity.class);
		type(reg, R.id.userCodeEdit, "bob");
		type(reg, R.id.cellPhoneEdit, "13900000002");
		type(reg, R.id.verifycode_edittext, "1234");
		type(reg, R.id.linkManEdit, "Bob Li");
		reg.findViewById(R.id.btn_submit).performClick();
		// The one-element array lets the lambda keep the dialog it found for later use.
		AlertDialog[] done = new AlertDialog[1];
		waitFor(() -> (done[0] = dialogSaying("用户名：bob　密码：")) != null);
		// The new account is the first row because the test started with none. Its password was
		// never typed, so it comes from the server's row and has to end the dialog message.
		Map<String, String> account = server.accounts.get(0);
		assertEquals("13900000002", account.get("Phone"));
		assertEquals("1234", account.get("VerifyCode"));
		assertEquals("Bob Li", account.get("LinkMan"));
		assertTrue(String.valueOf(shadowOf(done[0]).getMessage()).endsWith(account.get("Password")));
		// The registration itself logs the device in.
		assertEquals(account.get("LoginStr"), UrlHelper.loginString);
		done[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(100);
		assertTrue(reg.isFinishing());

		// Clearing the login string makes the later login prove that the shown password works.
		UrlHelper.loginString = "";
		LoginActivity login = login("bob", account.get("Password"));
		waitFor(login::isFinishing);
		assertEquals(account.get("LoginStr"), UrlHelper.loginString);
	}

	@Test
	public void registrationWithoutUserOrPhoneSendsNothingAndARefusalShowsItsMessage() throws Exception
	{
		addAccount("bob", "pw", "13900000002");
		RegActivity reg = open(RegActivity.class);
		type(reg, R.id.cellPhoneEdit, "13900000003");
		// There are two submits, the first without a user name and the second with an empty phone,
		// and the request count below shows that neither reached /passport/UserReg.
		reg.findViewById(R.id.btn_submit).performClick();
		type(reg, R.id.userCodeEdit, "carol");
		type(reg, R.id.cellPhoneEdit, "");
		reg.findViewById(R.id.btn_submit).performClick();
		advance(500);
		assertEquals(0, requestsTo("/passport/UserReg"));

		// A phone already used by bob gets a refusal dialog. No row is added and the screen stays
		// open.
		type(reg, R.id.cellPhoneEdit, "13900000002");
		reg.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> dialogSaying("该手机号已注册") != null);
		assertEquals(1, server.accounts.size());
		assertFalse(reg.isFinishing());
	}

	@Test
	public void passwordChangeStoresTheNewOneClearsTheSavedOneAndCloses() throws Exception
	{
		Map<String, String> account = addAccount("alice", "pw1234", "13800000001");
		logIn(account);
		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		assertEquals("修改密码", change.getTitle().toString());
		type(change, R.id.change_password_old, "pw1234");
		type(change, R.id.change_password_new, "new567");
		change.findViewById(R.id.change_password_submit).performClick();
		waitFor(change::isFinishing);
		waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("new567", account.get("Password"));
		// A successful change empties the saved password instead of storing the new one.
		assertEquals("", prefs().getString("password", null));
	}

	@Test
	public void wrongOldPasswordLeavesThePasswordAndTheScreen() throws Exception
	{
		Map<String, String> account = addAccount("alice", "pw1234", "13800000001");
		logIn(account);
		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		type(change, R.id.change_password_old, "guess");
		type(change, R.id.change_password_new, "new567");
		change.findViewById(R.id.change_password_submit).performClick();
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(change.isFinishing());
		assertEquals("pw1234", account.get("Password"));
		// With the wrong old password, both the row's password and the "saved" value written by
		// logIn are left as they were.
		assertEquals("saved", prefs().getString("password", null));
	}

	@Test
	public void userNameChangeRenamesTheAccountOrShowsTheRefusal() throws Exception
	{
		Map<String, String> account = addAccount("alice", "pw1234", "13800000001");
		addAccount("bob", "pw", "13900000002");
		logIn(account);
		ChangeUsernameActivity change = open(ChangeUsernameActivity.class);
		assertEquals("修改用户名", change.getTitle().toString());
		// Renaming to the existing name bob is refused. The second try with alice2 then succeeds,
		// and the row and the saved user name both follow it.
		type(change, R.id.change_username_new, "bob");
		type(change, R.id.change_username_password, "pw1234");
		change.findViewById(R.id.change_username_submit).performClick();
		waitFor(() -> "该用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(change.isFinishing());
		assertEquals("alice", account.get("UserName"));

		type(change, R.id.change_username_new, "alice2");
		change.findViewById(R.id.change_username_submit).performClick();
		waitFor(change::isFinishing);
		assertEquals("用户名已改为alice2", ShadowToast.getTextOfLatestToast());
		assertEquals("alice2", account.get("UserName"));
		assertEquals("alice2", prefs().getString("username", null));
	}

	@Test
	public void accountMenuFromTheOptionsOpensItsFourScreens() throws Exception
	{
		main home = openHome();
		waitFor(() -> main.registered);
		// Cell 4 of the home grid opens the options. Option row 1 shows a dialog whose neutral
		// button opens the account menu.
		tapHomeCell(home, 4);
		OptionListActivity options = startedActivity(home, OptionListActivity.class);
		ListView optionList = options.listView;
		optionList.getAdapter().getView(1, null, optionList).performClick();
		AlertDialog account = (AlertDialog) ShadowDialog.getLatestDialog();
		account.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ManageAccountActivity menu = startedActivity(options, ManageAccountActivity.class);
		assertEquals("账号管理", menu.getTitle().toString());
		ListView list = menu.listView;
		// Lists the menu rows in order, each with the screen it must open. The second label starts
		// with a full-width space.
		String[] labels = { "修改用户名", "　密码", "登录", "用户信息" };
		Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for(int i = 0; i < 4; i++)
		{
			assertEquals(labels[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
			// Each row is clicked with a null view and must start its screen with isExtends set to
			// true.
			list.performItemClick(null, i, i);
			Intent next = nextStarted(menu);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("isExtends", false));
		}
	}

	@Test
	public void promptOffersLoginOrRegisterWithoutALogin() throws Exception
	{
		// No login string is set here, so the prompt offers login, register and cancel. Register
		// opens RegActivity and closes the info screen.
		UserInfoActivity info = open(UserInfoActivity.class);
		info.findViewById(R.id.account_info_button).performClick();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("登录", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("注册", prompt.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("取消", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals(RegActivity.class.getName(), nextStarted(info).getComponent().getClassName());
		assertTrue(info.isFinishing());
	}

	@Test
	public void promptWithALoginLogsOutLocally() throws Exception
	{
		Map<String, String> account = addAccount("alice", "pw1234", "13800000001");
		logIn(account);
		// TSID and haveSend are seeded in the default preferences so the logout can be seen
		// clearing them.
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3275282_preferences", 0);
		settings.edit().putString("TSID", "t1").putBoolean("haveSend", true).commit();
		UserInfoActivity info = open(UserInfoActivity.class);
		assertEquals("用户名：alice", ((TextView) info.findViewById(R.id.account_info_name)).getText().toString());
		info.findViewById(R.id.account_info_button).performClick();
		AlertDialog prompt = dialogSaying("确定要退出当前账号吗？");
		assertNotNull(prompt);
		// Confirming finishes the screen with result code 1 and empties the login string, the
		// stored login and the user name.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(100);
		assertTrue(info.isFinishing());
		assertEquals(1, shadowOf(info).getResultCode());
		assertEquals("", UrlHelper.loginString);
		assertEquals("", prefs().getString("loginstr", null));
		assertEquals("", prefs().getString("username", null));
		assertEquals("", settings.getString("TSID", null));
		assertFalse(settings.getBoolean("haveSend", true));
		// The server row never gets LoggedOut set to "true", so the logout changes nothing on the
		// server.
		assertFalse("true".equals(account.get("LoggedOut")));
	}
}
