/*
 * Reaches the image viewer in three steps. Home cell 3 opens a form page. Clicking the form's
 * image field starts ImageViewDialogActivity with SourceID "logo". The dialog's open button
 * finishes the dialog and starts ImageViewerActivity. The tests then check the viewer's web view
 * URL, the bar's home and share items, the close button, and the bar's timed hide and tap toggle.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;

import cn.zhui.client3275282.view.ActionView;

/** A form's image, its dialog and the full-size viewer with its bar. */
public class ImageViewerTest extends AppTestBase
{
	private ImageViewerActivity openViewer() throws InterruptedException
	{
		main home = openHome();
		tapHomeCell(home, 3);
		BaseActivity page = startedActivity(home, BaseActivity.class);
		ActionView form = (ActionView) ((ViewGroup) page.findViewById(R.id.base_content)).getChildAt(0);
		// The form's fields exist only after it loads, so the loop waits for isLoaded first.
		waitFor(() -> ActionView.isLoaded(form));
		LinearLayout fields = ActionView.getContainer(form);
		// Clicks every ImageView among the fields. The test then takes the single intent that was
		// started.
		for(int i = 0; i < fields.getChildCount(); i++)
			if(fields.getChildAt(i) instanceof ImageView)
				fields.getChildAt(i).performClick();
		Intent dialogIntent = nextStarted(page);
		assertEquals("logo", dialogIntent.getStringExtra("SourceID"));
		// Robolectric records started intents without launching them, so the dialog activity is
		// built from the captured intent.
		ImageViewDialogActivity dialog = org.robolectric.Robolectric.buildActivity(ImageViewDialogActivity.class, dialogIntent).setup().get();
		// The open button is child 1 of the first view inside the content frame.
		Button open = (Button) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		open.performClick();
		assertTrue(dialog.isFinishing());
		return startedActivity(dialog, ImageViewerActivity.class);
	}

	private static View barItem(ImageViewerActivity viewer, int position)
	{
		GridView items = (GridView) viewer.findViewById(R.id.viewer_items);
		return items.getAdapter().getView(position, null, items);
	}

	@Test
	public void viewerShowsTheImageAndItsBarGoesHomeSharesAndCloses() throws Exception
	{
		ImageViewerActivity viewer = openViewer();
		assertEquals(server.getBaseUrl() + "/action/SourceImage?SourceID=logo", shadowOf((WebView) viewer.findViewById(R.id.viewer_web)).getLastLoadedUrl());

		barItem(viewer, 1).performClick();
		Intent home = nextStarted(viewer);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// The home intent's flags are exactly CLEAR_TOP and SINGLE_TOP, so it returns to an
		// existing main instead of stacking a new one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		barItem(viewer, 0).performClick();
		// Share starts a chooser wrapping an ACTION_SEND whose stream URI ends in share.png.
		Intent chooser = nextStarted(viewer);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("share.png"));

		viewer.findViewById(R.id.viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void tapTogglesTheBarWhichHidesByItself() throws Exception
	{
		ImageViewerActivity viewer = openViewer();
		View bar = viewer.findViewById(R.id.viewer_bar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// After 3 s with no input the bar hides itself. Each tap on the image area then toggles
		// it.
		advance(3000);
		assertEquals(View.GONE, bar.getVisibility());
		viewer.findViewById(R.id.viewer_area).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		viewer.findViewById(R.id.viewer_area).performClick();
		assertEquals(View.GONE, bar.getVisibility());
	}
}
