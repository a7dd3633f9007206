/*
 * Opens a page from the fourth home cell and takes its menu bar as the last child of the page
 * root, with the toggle at child 0 and the item grid at child 1. toggle clicks the toggle, then
 * advances time 100 ms per poll until the bar's visibility flips either way. The tests check the
 * five item labels, closing the bar by a touch on the content, and the target each item starts.
 * They also check that the menu item opens the page menu, whose entry 1 puts the header back.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import cn.zhui.client3275282.view.ActionView;
import cn.zhui.client3275282.view.BaseMenuBar;

/** The page's menu bar: its toggle, its fixed items and the page's own actions. */
public class MenuBarTest extends AppTestBase
{
	private BaseActivity page;
	private BaseMenuBar bar;
	private GridView panel;

	private void openPage() throws InterruptedException
	{
		main home = openHome();
		tapHomeCell(home, 3);
		page = startedActivity(home, BaseActivity.class);
		// Waits for the page's ActionView to load before the bar and its grid are read.
		waitFor(() -> ActionView.isLoaded((ActionView) ((ViewGroup) page.findViewById(R.id.base_content)).getChildAt(0)));
		ViewGroup root = (ViewGroup) page.findViewById(R.id.base_root);
		bar = (BaseMenuBar) root.getChildAt(root.getChildCount() - 1);
		panel = (GridView) bar.getChildAt(1);
	}

	private void toggle() throws InterruptedException
	{
		// Remembers the state before the click so the wait ends on a change in either direction.
		boolean was = BaseMenuBar.isVisible(bar);
		bar.getChildAt(0).performClick();
		waitFor(() -> {
			// Time moves 100 ms per poll so that the bar's delayed steps can run.
			advance(100);
			return BaseMenuBar.isVisible(bar) != was;
		});
	}

	private View item(int position)
	{
		// A new view is made from the adapter on each call; clicks go to that view's own listener.
		return panel.getAdapter().getView(position, null, panel);
	}

	private String label(int position)
	{
		return ((TextView) item(position).findViewById(R.id.actionbox_item_label)).getText().toString();
	}

	@Test
	public void barOpensAndClosesWithItsItems() throws Exception
	{
		openPage();
		assertFalse(BaseMenuBar.isVisible(bar));
		toggle();
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Five fixed items, in the order home, lab, menu, more and help.
		assertEquals(5, panel.getAdapter().getCount());
		assertEquals("首页", label(0));
		assertEquals("实验室", label(1));
		assertEquals("菜单", label(2));
		assertEquals("更多", label(3));
		assertEquals("帮助", label(4));
		// A touch down on the content's first view must close the bar.
		long now = SystemClock.uptimeMillis();
		((ViewGroup) ((ViewGroup) page.findViewById(R.id.base_content)).getChildAt(0)).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		waitFor(() -> {
			advance(100);
			return !BaseMenuBar.isVisible(bar);
		});
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void itemsOpenTheirTargets() throws Exception
	{
		openPage();
		toggle();
		item(0).performClick();
		Intent home = nextStarted(page);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Home is opened with CLEAR_TOP, so an existing home screen is brought back instead of a
		// new one being stacked.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Each item is reached by toggling the bar open again, which requires the previous click
		// to have closed it.
		toggle();
		item(1).performClick();
		assertEquals(LocalSettingsActivity.class.getName(), nextStarted(page).getComponent().getClassName());
		toggle();
		item(3).performClick();
		assertEquals(OptionListActivity.class.getName(), nextStarted(page).getComponent().getClassName());
		toggle();
		item(4).performClick();
		assertEquals(server.getBaseUrl() + "/pages/help.html", nextStarted(page).getDataString());
	}

	@Test
	public void menuItemOpensThePageMenuWhoseRefreshRestoresTheHeader() throws Exception
	{
		openPage();
		// The header is changed first so that its restore can be seen.
		page.setHeader("别的标题", null);
		toggle();
		item(2).performClick();
		assertTrue(shadowOf(page).clickMenuItem(1));
		assertEquals("意见反馈", ((TextView) page.findViewById(R.id.base_header)).getText().toString());
	}
}
