/*
 * Opens the album page, action type 200007, directly as a BaseActivity with an empty SelectedPics
 * list, and plays the camera's part. takePhoto taps the add button, checks the camera intent and
 * its request code 50001, writes a five-byte file at the path the page asked for, and answers
 * RESULT_OK. The tests then read the page's count label, photo list and grid, and the result the
 * done button finishes with. Storage is mounted and FormPageTest's MediaStore provider registered
 * before each test, and one test unmounts storage itself.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.zhui.client3275282.view.WeShopAlbumView;
import unnamed.AlbumItem;

/** The album picker, opened as the evaluation page opens it: photos from the camera, removal, the limit and the answer. */
public class AlbumPickerTest extends ShopPageTestBase
{
	@Before
	public void mountStorage()
	{
		// The add button checks this storage state before starting the camera, as the last test
		// shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers FormPageTest's provider under the MediaStore authority, so calls the page
		// makes there are answered inside the test.
		Robolectric.setupContentProvider(FormPageTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	private static BaseActivity openAlbum()
	{
		// The page is opened with a CoverInfo text and an empty SelectedPics list, so the count
		// starts at 0.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", action(200007, "", "")).putExtra("CoverInfo", "相机胶卷")
				.putParcelableArrayListExtra("SelectedPics", new ArrayList<AlbumItem>());
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** Takes a photo: answers the camera the add button started, after writing a small image where it asked. */
	private static void takePhoto(BaseActivity activity, WeShopAlbumView page) throws Exception
	{
		WeShopAlbumView.getAddButton(page).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(50001, camera.requestCode);
		// The page names the capture file camera.jpg in the app's files directory on external
		// storage, and the test writes its image there.
		assertTrue(WeShopAlbumView.getCameraPath(page).endsWith("/Android/data/cn.zhui.client3275282/files/camera.jpg"));
		FileOutputStream out = new FileOutputStream(WeShopAlbumView.getCameraPath(page));
		out.write(new byte[] { 1, 2, 3, 4, 5 });
		out.close();
		// The result carries no data intent; the page works from the path it chose.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void photosFromTheCameraShowWithTheirCountAndATapRemovesOne() throws Exception
	{
		BaseActivity activity = openAlbum();
		WeShopAlbumView page = page(activity);
		assertEquals("0/9", WeShopAlbumView.getCountLabel(page).getText().toString());
		takePhoto(activity, page);
		assertEquals("1/9", WeShopAlbumView.getCountLabel(page).getText().toString());
		String path = ((AlbumItem) WeShopAlbumView.getPhotos(page).get(0)).value;
		// The photo is kept under its own photo_ name with the five bytes written, so the next
		// capture can reuse camera.jpg.
		assertTrue(new File(path).getName().startsWith("photo_") && new File(path).length() == 5);
		takePhoto(activity, page);
		assertEquals("2/9", WeShopAlbumView.getCountLabel(page).getText().toString());

		GridView grid = (GridView) page.getChildAt(1);
		// Tapping a photo cell removes it; the item left is the second photo, whose path differs.
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals("1/9", WeShopAlbumView.getCountLabel(page).getText().toString());
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(!path.equals(((AlbumItem) WeShopAlbumView.getPhotos(page).get(0)).value));
	}

	@Test
	public void aFullAlbumShakesAndDoneAnswersWithThePhotos() throws Exception
	{
		BaseActivity activity = openAlbum();
		WeShopAlbumView page = page(activity);
		for(int i = 0; i < 9; i++)
			takePhoto(activity, page);
		assertEquals("9/9", WeShopAlbumView.getCountLabel(page).getText().toString());
		WeShopAlbumView.getAddButton(page).performClick();
		// At nine of nine, the add button starts no camera and runs an animation instead.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertNotNull(WeShopAlbumView.getAddButton(page).getAnimation());

		withText(page, "完成").performClick();
		assertEquals(50000, shadowOf(activity).getResultCode());
		ArrayList<AlbumItem> selected = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		// The answered list has ten entries for the nine photos, with entry 8 of type 1.
		assertEquals(10, selected.size());
		assertEquals(1, selected.get(8).type);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutStorageTheAddButtonSaysSo() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		BaseActivity activity = openAlbum();
		WeShopAlbumView.getAddButton(page(activity)).performClick();
		// The dialog's message includes the storage state as reported, here removed.
		assertNotNull(dialogSaying("存储卡不可用：removed"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
