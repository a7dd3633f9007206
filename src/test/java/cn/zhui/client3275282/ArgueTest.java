/*
 * Opens the order complaint page the way an order's action does: action 237 is dispatched from a
 * blank activity, and the activity that dispatch started is rebuilt with its caller set. Each test
 * types a message, taps submit and checks the toast, whether the page finished, its result code
 * and the complaints the served data then holds for the order.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.ActionDispatcher;

/** The complaint about an order (237), opened for a result as the order's action opens it. */
public class ArgueTest extends OrderTestBase
{
	private static WeShopArgueActivity openArgue(String param) throws InterruptedException
	{
		ActionItem action = action(237, "", param);
		action.title = "投诉";
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		ActionDispatcher.dispatch(list, action, null);
		ActivityController<WeShopArgueActivity> controller = Robolectric.buildActivity(WeShopArgueActivity.class, nextFor(list));
		// Set before setup so the page runs as one started for a result by the blank activity,
		// which lets the tests read the result code it sets.
		shadowOf(controller.get()).setCallingActivity(list.getComponentName());
		return controller.setup().get();
	}

	private static void send(WeShopArgueActivity page, String message)
	{
		((EditText) page.findViewById(R.id.argue_message)).setText(message);
		page.findViewById(R.id.argue_submit).performClick();
	}

	@Test
	public void anEmptyComplaintIsRefusedAndAWrittenOneIsRecordedOnTheOrderAndThePageAnswers60235() throws Exception
	{
		// The complaint for TID=9004 is read back from the fourth entry of the served Orders array
		// below.
		WeShopArgueActivity page = openArgue("TID=9004");
		// An empty message is refused on the page itself: only a toast shows, and the page stays
		// open.
		send(page, "");
		waitFor(() -> "请输入投诉内容".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
		send(page, "迟迟未收到货");
		waitFor(page::isFinishing);
		assertEquals(60235, shadowOf(page).getResultCode());
		JSONArray complaints = server.data.getJSONArray("Orders").getJSONObject(3).getJSONArray("Complaints");
		assertEquals(1, complaints.length());
		assertEquals("迟迟未收到货", complaints.getString(0));
	}

	@Test
	public void aRefusalOrAFailedRequestShowsItsToastAndCancelCloses() throws Exception
	{
		// TID=9999 names no order, so the server's refusal shows as a toast and the page stays
		// open.
		WeShopArgueActivity page = openArgue("TID=9999");
		send(page, "投诉");
		waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
		// Nothing listens on port 1 of the loopback address, so the next submit fails in
		// transport, and its progress dialog must be closed again afterwards.
		serverUrl("http://127.0.0.1:1");
		send(page, "投诉");
		waitFor(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopArgueActivity.getProgressDialog(page).isShowing());
		assertFalse(page.isFinishing());
		// Cancel finishes the page at once with RESULT_CANCELED.
		page.findViewById(R.id.argue_cancel).performClick();
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
	}
}
