/*
 * Tests the form page whose fields the server describes. The page is reached either from home cell
 * 3 or from the member group in the home list. The tests find widgets by walking the view tree in
 * child order. They rely on that order to tell the inputs, lists and checkboxes apart. They fill
 * in fields, feed back camera and file results through Robolectric shadows, and read what the fake
 * server received or how it answered. A minimal media store provider is registered before each
 * test; EvaluationTest registers it too.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.zhui.client3275282.view.ActionView;

/** The server-described form page, opened from the home screen. */
public class FormPageTest extends AppTestBase
{
	/** The device's media store, which files handed to the camera are scanned into. */
	public static class MediaStoreProvider extends ContentProvider
	{
		/**
		 * Answers every call, whatever the method, with one fixed content URI under EXTRA_STREAM,
		 * which is all the scan of a camera file needs here.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras)
		{
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
			return scanned;
		}

		@Override
		public boolean onCreate()
		{
			// Returning true reports the provider as loaded; the other operations return null or
			// 0, so queries get no cursor and writes change nothing.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			return null;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
		{
			return 0;
		}
	}

	@Before
	public void mountStorage()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	private BaseActivity openFeedback() throws InterruptedException
	{
		// Tapping home cell 3 starts the feedback page, and the wait lets the server's form load
		// before any test touches it.
		main home = openHome();
		tapHomeCell(home, 3);
		BaseActivity page = startedActivity(home, BaseActivity.class);
		waitFor(() -> ActionView.isLoaded(view(page)));
		return page;
	}

	private static ActionView view(BaseActivity page)
	{
		// The form is taken to be the first child of base_content; the cast fails the test if
		// something else is there.
		return (ActionView) ((ViewGroup) page.findViewById(R.id.base_content)).getChildAt(0);
	}

	private static <T extends View> List<T> all(View root, Class<T> type)
	{
		// Collects matches pre-order, depth-first, with the root itself first when it matches;
		// tests index into this order, for example input 2 is the comment box.
		List<T> found = new ArrayList<T>();
		if(type.isInstance(root))
			found.add(type.cast(root));
		if(root instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/** The next activity the given one started for the request code, waiting for it. */
	private static ShadowActivity.IntentForResult startedForResult(Activity from, int requestCode) throws InterruptedException
	{
		// A one-element array lets the lambda pass out what it found.
		ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
		waitFor(() -> {
			// Drains the started-for-result queue; intents with other request codes are consumed
			// and dropped, so a second look for them would not find them.
			for(ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null;)
				if(next.requestCode == requestCode)
					return (found[0] = next) != null;
			return false;
		});
		return found[0];
	}

	private static Button button(View root, String text)
	{
		for(Button button : all(root, Button.class))
			if(button.getText().toString().equals(text))
				return button;
		// Fails the test with the missing label instead of returning null.
		throw new AssertionError("no button " + text);
	}

	@Test
	public void actionOpensAsAPageBuiltFromTheServersForm() throws Exception
	{
		BaseActivity page = openFeedback();
		assertEquals("意见反馈", ((TextView) page.findViewById(R.id.base_header)).getText().toString());
		ActionView form = view(page);
		assertEquals(3, all(form, EditText.class).size());
		assertEquals(2, all(form, Spinner.class).size());
		assertEquals(3, all(form, CheckBox.class).size());
		assertTrue(button(form, "提交").isShown());
	}

	@Test
	public void formIsSentWithItsFieldsChecksAndPhoto() throws Exception
	{
		BaseActivity page = openFeedback();
		ActionView form = view(page);
		List<EditText> inputs = all(form, EditText.class);
		inputs.get(0).setText("张三");
		inputs.get(1).setText("13800000000");
		List<CheckBox> checks = all(form, CheckBox.class);
		// Checks 0 and 2 are turned on and check 1 is toggled on and off again, so only two values
		// are sent; values appear in the order they were checked, each followed by a comma.
		checks.get(0).performClick();
		checks.get(2).performClick();
		checks.get(1).performClick();
		checks.get(1).performClick();
		inputs.get(2).setText("包装破损");

		button(form, "拍照").performClick();
		// The camera is asked for under request code 1, and the photo is written at the app's
		// external files path under the name camera.jpg, so the server sees it as camera.jpg with
		// 5 bytes.
		ShadowActivity.IntentForResult camera = startedForResult(page, 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		File photo = new File(Environment.getExternalStorageDirectory(), "Android/data/" + page.getPackageName() + "/files/camera.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { 1, 2, 3, 4, 5 });
		out.close();
		shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, ActionView.getImageHolder(form).clearButton.getVisibility());

		button(form, "提交").performClick();
		// Sending happens off the calling thread, so the test polls the server's list.
		waitFor(() -> server.submissions.size() == 1);
		Map<String, String> sent = server.submissions.get(0);
		assertEquals("张三", sent.get("Name"));
		assertEquals("13800000000", sent.get("Phone"));
		assertEquals("goods,service,", sent.get("Topics"));
		assertEquals("包装破损", sent.get("Content"));
		assertEquals("camera.jpg:5", sent.get("Image"));
		waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void requiredFieldLeftEmptyShowsTheServersRefusal() throws Exception
	{
		BaseActivity page = openFeedback();
		button(view(page), "提交").performClick();
		// With every field empty the server answers with a refusal dialog, and nothing is recorded
		// as submitted.
		waitFor(() -> dialogSaying("请填写内容") != null);
		assertTrue(server.submissions.isEmpty());
	}

	@Test
	public void catalogListIsFilledFromItsParentsChoice() throws Exception
	{
		BaseActivity page = openFeedback();
		List<Spinner> lists = all(view(page), Spinner.class);
		// the catalog is asked for off the main thread, which goes on while the server holds the answer
		long start = System.currentTimeMillis();
		// While this block holds the server's monitor the catalog answer cannot be produced; the
		// 10-second bound fails the test if selecting the parent blocked on it.
		synchronized(server)
		{
			lists.get(0).setSelection(1);
			advance(100);
		}
		assertTrue(System.currentTimeMillis() - start < 10000);
		// After release, the child list fills with two options from the parent's first real
		// choice.
		waitFor(() -> lists.get(1).getAdapter() != null && lists.get(1).getAdapter().getCount() == 2 && "杭州".equals(lists.get(1).getAdapter().getItem(0)));
		lists.get(0).setSelection(2);
		// A parent choice with no options shows a toast and leaves the child list's earlier items
		// in place.
		waitFor(() -> "没有该分类的选项".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("杭州", lists.get(1).getAdapter().getItem(0));
	}

	@Test
	public void checksKeepEachWholeValueApart() throws Exception
	{
		// Option 1 of source 4 gets the value "vice", a suffix of "service". Checking 2 and then
		// toggling 1 on, off and on must give "service,vice,". Removing "vice" as a substring
		// would have cut "service" down to "ser".
		server.data.getJSONObject("Forms").getJSONObject("101").getJSONArray("Sources").getJSONObject(4).getJSONArray("Options").getJSONObject(1).put("Value", "vice");
		BaseActivity page = openFeedback();
		List<CheckBox> checks = all(view(page), CheckBox.class);
		checks.get(2).performClick();
		checks.get(1).performClick();
		checks.get(1).performClick();
		checks.get(1).performClick();
		// The comment box gets text before submitting, as in every test here that reaches the
		// server.
		inputsOf(view(page)).get(2).setText("好");
		button(view(page), "提交").performClick();
		waitFor(() -> server.submissions.size() == 1);
		assertEquals("service,vice,", server.submissions.get(0).get("Topics"));
	}

	@Test
	public void commentBoxCountsDownFrom140() throws Exception
	{
		BaseActivity page = openFeedback();
		EditText comment = all(view(page), EditText.class).get(2);
		// The counter sits beside the comment box, under the box's grandparent.
		TextView counter = (TextView) ((View) comment.getParent().getParent()).findViewById(R.id.actionview_comment_input_counter);
		comment.setText("很好");
		// Shows characters typed over the 140 limit.
		assertEquals("2/140", counter.getText().toString());
		StringBuilder longText = new StringBuilder();
		for(int i = 0; i < 150; i++)
			longText.append('字');
		// 150 characters are cut to 140, and reaching the limit turns the counter red.
		comment.setText(longText);
		assertEquals(140, comment.getText().length());
		assertEquals(Color.RED, counter.getCurrentTextColor());
	}

	@Test
	public void photoAndAttachmentSlotsFillAndClear() throws Exception
	{
		BaseActivity page = openFeedback();
		ActionView form = view(page);
		button(form, "选择文件").performClick();
		// The file picker is a FileListActivity asked for under request code 3; its answer carries
		// the chosen file's URI as data.
		ShadowActivity.IntentForResult files = startedForResult(page, 3);
		assertEquals(FileListActivity.class.getName(), files.intent.getComponent().getClassName());
		assertEquals(3, files.requestCode);
		File file = new File(Environment.getExternalStorageDirectory(), "invoice.txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("invoice".getBytes());
		out.close();
		shadowOf(page).receiveResult(files.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertEquals(View.VISIBLE, ActionView.getAttachmentPanel(form).getVisibility());
		assertEquals(View.GONE, ActionView.getAttachmentPicker(form).getVisibility());
		// The panel's own button puts the picker back and hides the panel again.
		button((View) ActionView.getAttachmentPanel(form), page.getString(2131165225)).performClick();
		assertEquals(View.VISIBLE, ActionView.getAttachmentPicker(form).getVisibility());
		assertEquals(View.GONE, ActionView.getAttachmentPanel(form).getVisibility());

		button(form, "拍照").performClick();
		// No photo file is written this time; the clear button then hides itself and empties the
		// image.
		shadowOf(page).receiveResult(startedForResult(page, 1).intent, Activity.RESULT_OK, null);
		ActionView.getImageHolder(form).clearButton.performClick();
		assertEquals(View.GONE, ActionView.getImageHolder(form).clearButton.getVisibility());
		ImageView image = ActionView.getImageHolder(form).image;
		assertTrue(image.getDrawable() == null || image.getDrawable().getIntrinsicWidth() <= 0);

		inputsOf(form).get(2).setText("附件已清除");
		button(form, "提交").performClick();
		waitFor(() -> server.submissions.size() == 1);
		// After both slots are cleared, neither key is sent.
		assertFalse(server.submissions.get(0).containsKey("Attachment"));
		assertFalse(server.submissions.get(0).containsKey("Image"));
	}

	private static List<EditText> inputsOf(ActionView form)
	{
		return all(form, EditText.class);
	}

	/** The home list's member group opens its first action, with the group's actions as tabs. */
	private BaseActivity openMemberGroup() throws InterruptedException
	{
		main home = openHome();
		android.widget.ListView groups = (android.widget.ListView) home.findViewById(R.id.main_list);
		// Position 2 of the home list is the member group, whose actions become the page's tabs.
		groups.performItemClick(null, 2, 2);
		BaseActivity page = startedActivity(home, BaseActivity.class);
		waitFor(() -> ActionView.isLoaded(view(page)));
		return page;
	}

	@Test
	public void tabEmbedsItsActionInThePage() throws Exception
	{
		BaseActivity page = openMemberGroup();
		ViewGroup tabs = (ViewGroup) page.findViewById(R.id.base_tab_strip);
		assertEquals(2, tabs.getChildCount());
		// The indicator is expected to slide by exactly the distance between the two tabs' left
		// edges.
		int distance = tabs.getChildAt(1).getLeft() - tabs.getChildAt(0).getLeft();
		assertTrue(distance > 0);
		tabs.getChildAt(1).performClick();
		View marker = page.findViewById(R.id.base_tab_indicator);
		waitFor(() -> marker.getTranslationX() == distance);
		waitFor(() -> ((ViewGroup) page.findViewById(R.id.base_content)).getChildCount() == 1 && ActionView.isLoaded(view(page)));
		assertEquals("会员登记", ((TextView) page.findViewById(R.id.base_header)).getText().toString());
		assertEquals(2, all(view(page), EditText.class).size());
		// Switching tabs replaces the embedded form inside the same page and starts no new
		// activity.
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void answerWithANextPageOpensItAndAPageAskedForAResultAnswersBack() throws Exception
	{
		BaseActivity group = openMemberGroup();
		((ViewGroup) group.findViewById(R.id.base_tab_strip)).getChildAt(1).performClick();
		waitFor(() -> ((ViewGroup) group.findViewById(R.id.base_content)).getChildCount() == 1 && ActionView.isLoaded(view(group)));
		all(view(group), EditText.class).get(0).setText("李四");
		button(view(group), "下一步").performClick();
		BaseActivity next = startedActivity(group, BaseActivity.class);
		waitFor(() -> ActionView.isLoaded(view(next)));
		assertEquals("登记完成", ((TextView) next.findViewById(R.id.base_header)).getText().toString());

		button(view(next), "会员卡").performClick();
		// The member-card button asks for a result under request code 60234.
		ShadowActivity.IntentForResult[] asked = { startedForResult(next, 60234) };

		org.robolectric.android.controller.ActivityController<BaseActivity> controller = org.robolectric.Robolectric.buildActivity(BaseActivity.class, asked[0].intent);
		// The calling activity is set before setup so that the page knows it was asked for a
		// result and can finish with RESULT_OK after submitting.
		shadowOf(controller.get()).setCallingActivity(next.getComponentName());
		BaseActivity sub = controller.setup().get();
		waitFor(() -> ActionView.isLoaded(view(sub)));
		all(view(sub), EditText.class).get(2).setText("办卡很快");
		button(view(sub), "提交").performClick();
		waitFor(() -> sub.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
	}
}
