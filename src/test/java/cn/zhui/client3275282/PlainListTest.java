/*
 * Checks the plain list shown as tab 4 of the list group: paging through its footer, the home
 * header, and reloading after a page it opened returns. open() waits for the first four rows. The
 * tests then feed a scroll to the list's own listener to reach the end, and compare row counts and
 * the server's request log.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import cn.zhui.client3275282.view.CListView;

/** The plain list, opened as a tab of the list group: paging with its footer, home, and reloading after a page it opened returns. */
public class PlainListTest extends ListPageTestBase
{
	/**
	 * Set by open(), because the tests need the CListView itself to get its activity and footer.
	 */
	private CListView view;

	private ListView open() throws InterruptedException
	{
		view = (CListView) listView(openList(4));
		// Child 1 of the CListView is the ListView. Child 0 is the header that the first test
		// clicks to go home.
		ListView list = (ListView) view.getChildAt(1);
		waitFor(() -> list.getAdapter().getCount() == 4);
		return list;
	}

	@Test
	public void theEndShowsTheFooterAndLoadsTheNextPageAndHomeGoesBackToMain() throws Exception
	{
		ListView list = open();
		BaseActivity page = CListView.getActivity(view);
		assertEquals("资讯1", text(list.getAdapter().getView(0, null, list), R.id.TextTxt1));
		assertEquals(View.GONE, CListView.getFooterView(view).getVisibility());

		// First visible row 2, with 2 visible out of 4, reaches the end. That shows the footer and
		// loads the next page, giving six rows.
		shadowOf(list).getOnScrollListener().onScroll(list, 2, 2, 4);
		assertEquals(View.VISIBLE, CListView.getFooterView(view).getVisibility());
		waitFor(() -> list.getAdapter().getCount() == 6);
		assertEquals("资讯5", text(list.getAdapter().getView(4, null, list), R.id.TextTxt1));
		// The footer hides again once the next page has arrived.
		assertEquals(View.GONE, CListView.getFooterView(view).getVisibility());

		view.getChildAt(0).performClick();
		Intent home = nextStarted(page);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP with SINGLE_TOP goes back to the running main screen instead of stacking a new
		// one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void aPageOpenedFromARowReloadsTheListWhenItReturns() throws Exception
	{
		ListView list = open();
		BaseActivity page = CListView.getActivity(view);
		shadowOf(list).getOnScrollListener().onScroll(list, 2, 2, 4);
		waitFor(() -> list.getAdapter().getCount() == 6);

		// Row 0 opens a form page. Its RESULT_OK reply must reload the list from page 1, dropping
		// back to the first four rows.
		list.performItemClick(null, 0, 0);
		Intent form = nextStarted(page);
		assertEquals(BaseActivity.class.getName(), form.getComponent().getClassName());
		shadowOf(page).receiveResult(form, Activity.RESULT_OK, new Intent());
		waitFor(() -> list.getAdapter().getCount() == 4);
		// Two first-page requests for action 341 are expected: the opening load and the reload.
		assertEquals(2, server.requests.stream().filter(r -> r.contains("ActionID=341") && r.contains("CurrentPage=1")).count());
	}
}
