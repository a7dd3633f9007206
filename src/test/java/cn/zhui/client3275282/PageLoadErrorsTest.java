package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client3275282.view.ActionView;
import unnamed.ActionItem;

/** What a page shows when its load fails, opened from the home screen or loading itself. */
public class PageLoadErrorsTest extends AppTestBase
{
	private JSONObject feedbackCell() throws Exception
	{
		// Index 3 is the cell that tapHomeCell(home, 3) taps, so edits to this object change what
		// that tap loads. The tests make their edits before openHome.
		return server.data.getJSONObject("Home").getJSONArray("Actions").getJSONObject(3);
	}

	@Test
	public void refusedStatusShowsTheServersMessage() throws Exception
	{
		// The test server answers action 104 with a refusal, so the tap ends on the refusal dialog
		// and no activity starts.
		feedbackCell().put("ActionID", 104);
		main home = openHome();
		tapHomeCell(home, 3);
		waitFor(() -> refusal() != null);
		// The refusal is shown over home; nothing new may have been started.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void noAnswerShowsTheGenericLoadError() throws Exception
	{
		// Nothing listens on port 1 of the loopback address, so the load fails without any answer.
		feedbackCell().put("Server", "http://127.0.0.1:1");
		main home = openHome();
		tapHomeCell(home, 3);
		// The expected text is looked up by its raw resource id, so the check follows whatever
		// string that id holds.
		waitFor(() -> dialogSaying(home.getString(2131165199)) != null);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/** A page opened with only its action, as a notification opens it. */
	private BaseActivity openByAction(int actionId, String server)
	{
		ActionItem action = new ActionItem();
		action.actionType = 1;
		action.zid = 5;
		action.actionId = actionId;
		action.server = server;
		// setup() takes the activity through create, start and resume, so the page has begun its
		// load when the test gets it.
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", action)).setup().get();
	}

	private static ActionView view(BaseActivity page)
	{
		// The action view is the first child of base_content. The last test asserts that it is
		// present even after a failed load.
		return (ActionView) ((ViewGroup) page.findViewById(R.id.base_content)).getChildAt(0);
	}

	/** The latest showing list dialog titled with the refusal. */
	private static AlertDialog refusal()
	{
		return dialogTitled("请先登录会员");
	}

	@Test
	public void pageLoadsItselfAndOffersTheRefusalsActionsRetryAndClose() throws Exception
	{
		BaseActivity page = openByAction(104, "");
		waitFor(() -> refusal() != null);
		AlertDialog refusal = refusal();
		ListView choices = refusal.getListView();
		// Three choices: the refusal's own action, then retry (raw resource id), then close, which
		// the test taps last.
		assertEquals(3, choices.getAdapter().getCount());
		assertEquals("会员登记", choices.getAdapter().getItem(0));
		assertEquals(page.getString(2131165223), choices.getAdapter().getItem(1));

		// Counts the ActionGroup loads before retry, so the wait below can require exactly one
		// more.
		long loads = server.requests.stream().filter(r -> r.startsWith("/action/ActionGroup.json")).count();
		shadowOf(refusal).clickOnItem(1);
		waitFor(() -> server.requests.stream().filter(r -> r.startsWith("/action/ActionGroup.json")).count() == loads + 1);
		// Retry must bring up a new dialog, so the wait needs a showing refusal that is not the
		// one already tapped.
		waitFor(() -> refusal() != null && refusal() != refusal);
		AlertDialog again = refusal();

		// Choice 0 opens the member page as a new BaseActivity while this page stays open. The
		// same dialog is then tapped again for close.
		shadowOf(again).clickOnItem(0);
		BaseActivity member = startedActivity(page, BaseActivity.class);
		waitFor(() -> ActionView.isLoaded(view(member)));
		assertEquals("会员登记", ActionView.getActionGroup(view(member)).title);

		shadowOf(again).clickOnItem(2);
		assertTrue(page.isFinishing());
	}

	@Test
	public void pageLoadErrorOffersRetryOrClose() throws Exception
	{
		// Action 101 on an unreachable server gives the generic error dialog with retry as its
		// positive button.
		BaseActivity page = openByAction(101, "http://127.0.0.1:1");
		String retry = page.getString(2131165223);
		// A one-element array lets the lambda keep the dialog it found, since a lambda cannot
		// assign a local variable.
		AlertDialog[] error = new AlertDialog[1];
		waitFor(() -> (error[0] = dialogWithButton(retry)) != null);
		error[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After retry fails again, a different dialog must show, and its negative button closes
		// the page.
		waitFor(() -> dialogWithButton(retry) != null && dialogWithButton(retry) != error[0]);
		dialogWithButton(retry).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(page::isFinishing);
		assertNotNull(view(page));
	}
}
