/*
 * Opens the full list as tab 3 of the list group and waits until its adapter has more than one
 * row. Rows and the loading row are read through the adapter, and the scroll listener is called
 * directly to page. Between menu reloads the test edits the server's data for list 331, first to
 * get a refusal and then a load error.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import cn.zhui.client3275282.view.CListFullView;

/** The full list, opened as a tab of the list group: rows with the loading row, paging, and its load errors. */
public class FullListTest extends ListPageTestBase
{
	private CListFullView view;

	private ListView open() throws InterruptedException
	{
		view = (CListFullView) listView(openList(3));
		ListView list = CListFullView.getListView(view);
		// The adapter counts one row past the items, the loading row, so with a page size of 3 the
		// count is 4. Any count above 1 means items have arrived.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		return list;
	}

	@Test
	public void rowsShowAPageAndTheEndLoadsTheNextUnderTheLoadingRow() throws Exception
	{
		ListView list = open();
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("商品1", text(row, R.id.TextTxt1));
		assertEquals("说明1", text(row, R.id.sub_title));
		assertEquals(View.GONE, CListFullView.getLoadingView(view).getVisibility());

		// onScroll with first 2, visible 2 and total 4 brings the last row into view. This shows
		// the loading view and loads the next page, whose two items raise the count to 6.
		shadowOf(list).getOnScrollListener().onScroll(list, 2, 2, 4);
		assertEquals(View.VISIBLE, CListFullView.getLoadingView(view).getVisibility());
		waitFor(() -> list.getCount() == 6);
		assertEquals("商品5", text(list.getAdapter().getView(4, null, list), R.id.TextTxt1));
		assertEquals(View.GONE, CListFullView.getLoadingView(view).getVisibility());
	}

	@Test
	public void refusedPageShowsItsMessageAsTheOnlyRowAndAnExceptionItsErrorWithRetry() throws Exception
	{
		ListView list = open();
		BaseActivity page = (BaseActivity) CListFullView.getContext(view);
		JSONObject data = server.data.getJSONObject("Lists").getJSONObject("331");
		data.put("Refuse", "暂无商品").put("RefuseItems", new JSONArray());
		// Menu item 1 reloads the list. The refusal message then becomes the only item row, so the
		// count is 2 once the loading row is added.
		shadowOf(page).clickMenuItem(1);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("暂无商品", text(list.getAdapter().getView(0, null, list), R.id.list_text));

		data.remove("Refuse");
		// A page size of 0 makes the load fail, which shows the retry dialog. Setting the size
		// back to 3 before the click lets the retry fill three rows plus the loading row.
		data.put("PageSize", 0);
		shadowOf(page).clickMenuItem(1);
		AlertDialog[] error = new AlertDialog[1];
		waitFor(() -> (error[0] = dialogWithButton("重试")) != null);
		data.put("PageSize", 3);
		error[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 4);
	}
}
