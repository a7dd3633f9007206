/*
 * Tests the receipt-confirmation and native evaluation pages. Each test builds an order action
 * from JSON and hands it to ActionDispatcher.dispatch. It then drives the page's text box, picture
 * picker and submit button. Finally it checks the result code, toasts or dialogs, and the orders
 * held in the shared fake server's data. External storage is mounted and the media store provider
 * is registered before every test. Orders are re-read by TID after each step, so changes the
 * server makes are seen.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Set;

import cn.zhui.client3275282.view.WeShopAlbumView;
import cn.zhui.client3275282.view.WeShopEvaluationView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AlbumItem;

/** Confirming receipt with an evaluation (235) and the native evaluation, opened as an order's action opens them. */
public class EvaluationTest extends OrderTestBase
{
	/**
	 * Runs before each test so that the album and camera paths find usable storage; the last test
	 * overrides the state to removed after this has run.
	 */
	@Before
	public void mountStorage()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(FormPageTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/** The evaluation page that the order's action (as the server writes it) opens for a result, as the list's confirm adds the item. */
	private static BaseActivity openEvaluation(String title, long tid, boolean nativeMode) throws Exception
	{
		// TID and OID both carry the order id, and itemid is fixed at 15, which is the ItemID the
		// native test later finds on the posted comment; NativeMode picks between the confirm and
		// native flows.
		ActionItem action = new ActionItem(new JSONObject().put("Title", title).put("ActionType", ActionDispatcher.TYPE_EVALUATION).put("ActionParam", "TID=" + tid + "&itemid=15&OID=" + tid).put("NativeMode", nativeMode));
		// A plain Activity, created and resumed by setup(), does the dispatching; the page is then
		// built from what it was asked to start under TYPE_EVALUATION.
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		ActionDispatcher.dispatch(list, action, null);
		return askedPage(list, ActionDispatcher.TYPE_EVALUATION);
	}

	private JSONObject order(long tid) throws Exception
	{
		// Looks the Orders array up again on every pass instead of caching it, and returns null
		// when no order has the TID.
		for(int i = 0; i < server.data.getJSONArray("Orders").length(); i++)
			if(at(server.data.getJSONArray("Orders"), i).getLong("TID") == tid)
				return at(server.data.getJSONArray("Orders"), i);
		return null;
	}

	private static void write(BaseActivity page, String text)
	{
		((EditText) page.findViewById(R.id.evaluation_text)).setText(text);
	}

	private static void submit(BaseActivity page)
	{
		page.findViewById(R.id.evaluation_submit).performClick();
	}

	@Test
	public void confirmingReceiptSendsTheTextAndAnUploadedPhotoAndAnswers60235() throws Exception
	{
		// Order 9004 starts in state 5, as the refusal tests assert, and the counter starts at the
		// full 140.
		BaseActivity page = openEvaluation("确认收货", 9004, false);
		assertEquals("还可输入140字", text(page.mainLayout, R.id.evaluation_count));
		write(page, "质量很好");
		// The four characters typed leave 140 − 4 = 136.
		assertEquals("还可输入136字", text(page.mainLayout, R.id.evaluation_count));

		page.findViewById(R.id.evaluation_add_pic).performClick();
		// Adding a picture asks the album page for a result under request code 200007.
		BaseActivity album = askedPage(page, 200007);
		assertEquals("相机胶卷", album.getIntent().getSerializableExtra("CoverInfo"));
		WeShopAlbumView picker = page(album);
		WeShopAlbumView.getAddButton(picker).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
		// Five bytes are written where the picker told the camera to save, so the server records
		// the upload as a photo_*.jpg name with size 5.
		FileOutputStream out = new FileOutputStream(WeShopAlbumView.getCameraPath(picker));
		out.write(new byte[] { 1, 2, 3, 4, 5 });
		out.close();
		shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, null);
		withText(picker, "完成").performClick();
		// Snapshot of the live threads, taken before the answer starts the upload, so the wait
		// below can single out pool threads created afterwards.
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		answer(page, album);

		GridView grid = (GridView) page.findViewById(R.id.evaluation_pic_grid);
		assertEquals(android.view.View.VISIBLE, grid.getVisibility());
		assertEquals(2, grid.getAdapter().getCount());
		// One selected picture group appears only once the upload has been recorded.
		waitFor(() -> WeShopEvaluationView.getSelectedPicGroups(page(page)).size() == 1);
		assertTrue(server.pictures.get(0).matches("photo_.*\\.jpg:5"));
		// The upload's pool thread ends with its upload.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !running.contains(t) && t.getName().startsWith("pool-")));

		submit(page);
		waitFor(page::isFinishing);
		assertEquals(60235, shadowOf(page).getResultCode());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JSONObject order = order(9004);
		assertEquals(6, order.getInt("State"));
		assertEquals("质量很好", order.getString("Evaluation"));
		// The single uploaded picture's id is sent followed by a comma.
		assertEquals("1,", order.getString("PicIds"));
	}

	@Test
	public void theNativeEvaluationCommentsOnTheItemAndAnswers222() throws Exception
	{
		// The native evaluation is refused for an order in state 5, as the last half of the
		// refusal test shows, so the order is moved to 6 first; a successful evaluation leaves it
		// at 7.
		order(9004).put("State", 6);
		BaseActivity page = openEvaluation("评价", 9004, true);
		write(page, "很满意");
		submit(page);
		waitFor(page::isFinishing);
		assertEquals(222, shadowOf(page).getResultCode());
		assertEquals(7, order(9004).getInt("State"));
		JSONObject comment = server.comments.get(server.comments.size() - 1);
		assertEquals(15, comment.getLong("ItemID"));
		assertEquals("很满意", comment.getString("Content"));
	}

	@Test
	public void submitNeedsTextOfAtMost140OrAPicture() throws Exception
	{
		BaseActivity page = openEvaluation("确认收货", 9004, false);
		submit(page);
		assertEquals("请填写评价内容（不超过140字）或添加图片", ShadowToast.getTextOfLatestToast());
		// A char array of 141 '\0' characters is turned into 141 copies of one character, one over
		// the limit, so the counter reads −1.
		write(page, new String(new char[141]).replace('\0', '好'));
		assertEquals("还可输入-1字", text(page.mainLayout, R.id.evaluation_count));
		submit(page);
		// Both the empty and the too-long attempts were rejected with a toast, and neither reached
		// the server's finish request.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(requested("WsOrderFinish"));
		assertEquals(5, order(9004).getInt("State"));
	}

	@Test
	public void refusalsShowTheirDialogAndTheOrderStays() throws Exception
	{
		// Order 9003 is in state 4 and cannot be confirmed, so the server's refusal appears as a
		// dialog and the page stays open.
		BaseActivity page = openEvaluation("确认收货", 9003, false);
		write(page, "还没发货");
		submit(page);
		assertEquals("该订单不能确认收货", lastMessage());
		assertFalse(page.isFinishing());
		assertEquals(4, order(9003).getInt("State"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		BaseActivity evaluation = openEvaluation("评价", 9004, true);
		write(evaluation, "好");
		submit(evaluation);
		assertEquals("该订单不能评价", lastMessage());
		assertFalse(evaluation.isFinishing());
		assertEquals(5, order(9004).getInt("State"));
	}

	@Test
	public void withoutStorageThereIsNoAlbumToPickFrom() throws Exception
	{
		// Overrides the storage state mounted before the test, so adding a picture only shows a
		// message and starts nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		BaseActivity page = openEvaluation("确认收货", 9004, false);
		page.findViewById(R.id.evaluation_add_pic).performClick();
		assertEquals("没有可用的相册", lastMessage());
		assertTrue(askedNothing(page));
	}
}
