/*
 * Robolectric tests cover the option list that home cell 4 opens. They find options by their
 * visible label and check what each one does: the update check, local settings, logout, and hiding
 * the account row. Server responses come from the test server data, changed before the list opens.
 * Failures are simulated with an unknown login string or an unreachable URL.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.UrlHelper;

/** The option list, opened from the home screen's options cell. */
public class OptionsTest extends AppTestBase
{
	/**
	 * The home screen must report itself registered before cell 4 is tapped. These tests tap it
	 * only after that flag is set.
	 */
	private OptionListActivity openOptions() throws InterruptedException
	{
		main home = openHome();
		waitFor(() -> main.registered);
		tapHomeCell(home, 4);
		return startedActivity(home, OptionListActivity.class);
	}

	/**
	 * Builds each row and clicks the first one whose label matches exactly. An absent label fails
	 * at once, so a test cannot pass by tapping nothing.
	 */
	private static void tap(OptionListActivity options, String label)
	{
		ListView list = options.listView;
		for(int i = 0; i < list.getAdapter().getCount(); i++)
		{
			android.view.View row = list.getAdapter().getView(i, null, list);
			if(((TextView) row.findViewById(R.id.label)).getText().toString().equals(label))
			{
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no option " + label);
	}

	@Test
	public void updateCheckShowsTheNewerVersionAndItsDownload() throws Exception
	{
		OptionListActivity options = openOptions();
		assertEquals(7, options.listView.getAdapter().getCount());
		tap(options, "检查更新");
		AlertDialog[] update = new AlertDialog[1];
		// The dialog that offers the newer version is found by its version line; its message also
		// carries the release date.
		waitFor(() -> (update[0] = dialogSaying("版本：1.2")) != null);
		assertTrue(String.valueOf(shadowOf(update[0]).getMessage()).contains("发布日期：2026-12-01"));
		// Confirming opens the download URL given by the server.
		update[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(server.getBaseUrl() + "/files/client.apk", nextStarted(options).getDataString());
	}

	@Test
	public void updateCheckSaysWhenThisVersionIsCurrent() throws Exception
	{
		// When the server's latest version is set to 1.0, the check reports the app as current.
		server.data.getJSONObject("LatestVersion").put("Version", "1.0");
		OptionListActivity options = openOptions();
		tap(options, "检查更新");
		waitFor(() -> dialogSaying("当前已是最新版本") != null);
	}

	@Test
	public void settingsOpensTheLocalSettings() throws Exception
	{
		OptionListActivity options = openOptions();
		tap(options, "本地设置");
		assertEquals(LocalSettingsActivity.class.getName(), nextStarted(options).getComponent().getClassName());
	}

	@Test
	public void logoutAnswers10099AndFinishes() throws Exception
	{
		OptionListActivity options = openOptions();
		tap(options, "注销登录");
		// Logout asks for confirmation first. Once confirmed, the list finishes with result code
		// 10099, clears the stored login string and marks the account logged out on the server.
		waitFor(() -> dialogSaying(options.getString(R.string.logout_confirm)) != null);
		dialogSaying(options.getString(R.string.logout_confirm)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(options::isFinishing);
		assertEquals(10099, shadowOf(options).getResultCode());
		assertEquals(options.getString(R.string.logout_ok), ShadowToast.getTextOfLatestToast());
		assertEquals("", UrlHelper.loginString);
		assertEquals("true", server.accounts.get(0).get("LoggedOut"));
	}

	@Test
	public void failedLogoutSaysSoAndStays() throws Exception
	{
		OptionListActivity options = openOptions();
		// An unknown login string makes the server refuse the logout, so the list shows the
		// failure toast and stays open.
		UrlHelper.loginString = "unknown";
		tap(options, "注销登录");
		waitFor(() -> dialogSaying(options.getString(R.string.logout_confirm)) != null);
		dialogSaying(options.getString(R.string.logout_confirm)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> options.getString(R.string.logout_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(options.isFinishing());

		// a request that fails says so too
		ShadowToast.reset();
		serverUrl("http://127.0.0.1:1");
		tap(options, "注销登录");
		waitFor(() -> dialogSaying(options.getString(R.string.logout_confirm)) != null);
		dialogSaying(options.getString(R.string.logout_confirm)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> options.getString(R.string.logout_fail).equals(ShadowToast.getTextOfLatestToast()));
		// After a failed request, the progress dialog must also be dismissed.
		assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
		assertFalse(options.isFinishing());
	}

	@Test
	public void hiddenAccountLeavesItsRowOut() throws Exception
	{
		// Hiding the account removes one row, leaving 6 of 7, and sets the list's shiftMenuIcons
		// flag.
		server.data.getJSONObject("Home").put("HideAccount", true);
		OptionListActivity options = openOptions();
		assertEquals(6, options.listView.getAdapter().getCount());
		assertTrue(options.shiftMenuIcons);
	}
}
