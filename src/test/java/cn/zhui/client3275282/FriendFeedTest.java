/*
 * Drives the friend feed under Robolectric. openFeed dispatches an action of type 252 from a
 * throwaway activity and takes the activity it starts; that activity's first main-layout child is
 * the feed view. The tests page, refresh and zoom by working the feed's XListView, and they count
 * the requests the test server recorded. advance and waitFor move the clock and wait for
 * background work between steps, so each assertion runs only after the loads it depends on have
 * settled.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3275282.component.LayoutImageView;
import cn.zhui.client3275282.component.XListView;
import cn.zhui.client3275282.view.WeShopFriendDynamicView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** The friend feed, opened through the dispatcher as an action of its type. */
public class FriendFeedTest extends AppTestBase
{
	/**
	 * Matches on the path prefix only, because the page number and page size in the query differ
	 * between requests. Tests compare the count before and after an action.
	 */
	private long feedRequests()
	{
		return server.requests.stream().filter(r -> r.startsWith("/weshop/user/WsFriendDynamic.json")).count();
	}

	/**
	 * Adds one to the index because adapter position 0 holds the header. The second test reads the
	 * header text from that position. Each call builds a new row view, not the one on screen.
	 */
	private static View row(XListView list, int index)
	{
		return list.getAdapter().getView(index + 1, null, list);
	}

	/**
	 * Sends one touch event at x 100 and the given y, with both the down time and the event time
	 * set to now.
	 */
	private static void touch(View view, int action, float y)
	{
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0));
	}

	/**
	 * The source is a plain activity. The dispatcher starts the feed from it, and startedActivity
	 * builds whatever activity that start asked for.
	 */
	private BaseActivity openFeed() throws InterruptedException
	{
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionItem action = new ActionItem();
		action.actionType = 252;
		action.title = "好友动态";
		ActionDispatcher.dispatch(from, action, null);
		return startedActivity(from, BaseActivity.class);
	}

	/** Scrolls the list to its top and pulls it down. */
	private static void pull(XListView list)
	{
		// Scrolls up one list height at a time until position 0 is first and its top is not above
		// the list, so the drag begins at the very top. The 20 ms advance lets each scroll apply
		// before the loop checks again.
		while(list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0)
		{
			list.scrollListBy(-list.getHeight());
			advance(20);
		}
		// A down at y 10 followed by an up at y 400 is a 390-pixel downward drag, which the test
		// expects to start a refresh.
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_UP, 400);
	}

	@Test
	public void feedPagesToItsEndDropsEmptyPictureEntriesRefreshesOnPullAndZoomsAPicture() throws Exception
	{
		BaseActivity feed = openFeed();
		WeShopFriendDynamicView view = (WeShopFriendDynamicView) feed.mainLayout.getChildAt(0);
		XListView list = WeShopFriendDynamicView.getRefreshView(view);
		// The first page holds 20 entries. The list is not marked as its last page yet.
		assertEquals(20, WeShopFriendDynamicView.getAdapter(view).items.size());
		View pictures = row(list, 0);
		assertEquals("动态1", ((TextView) pictures.findViewById(R.id.dynamic_title)).getText().toString());
		// The first entry shows two images and no "more" link. The second is text only, so it
		// shows the full-text link and hides the image strip.
		assertEquals(2, ((LayoutImageView) pictures.findViewById(R.id.dynamic_images)).getChildCount());
		assertEquals(View.GONE, pictures.findViewById(R.id.dynamic_more).getVisibility());
		View text = row(list, 1);
		assertEquals("查看全文", ((TextView) text.findViewById(R.id.dynamic_more)).getText().toString());
		assertEquals(View.GONE, text.findViewById(R.id.dynamic_images).getVisibility());
		assertFalse(list.lastPage);

		// Selecting position 20 reaches the end of the first page and asks for page 2 with a page
		// size of 20. Each wait check advances 500 ms until the adapter holds 21 items, and
		// lastPage is then set.
		list.setSelection(20);
		waitFor(() -> {
			advance(500);
			return WeShopFriendDynamicView.getAdapter(view).items.size() == 21;
		});
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/user/WsFriendDynamic.json?CurrentPage=2&PageSize=20")));
		assertTrue(list.lastPage);
		assertEquals("动态21", ((TextView) row(list, 20).findViewById(R.id.dynamic_title)).getText().toString());
		// Once lastPage is set, startLoadMore must send nothing: the request count is the same
		// before and after 3 s.
		long asked = feedRequests();
		list.startLoadMore();
		advance(3000);
		assertEquals(asked, feedRequests());

		// The pull fetches page 1 again, so the adapter returns to 20 items, exactly one more
		// request is made, and lastPage is cleared.
		pull(list);
		waitFor(() -> {
			advance(500);
			return WeShopFriendDynamicView.getAdapter(view).items.size() == 20;
		});
		assertEquals(asked + 1, feedRequests());
		assertFalse(list.lastPage);

		((ViewGroup) row(list, 0).findViewById(R.id.dynamic_images)).getChildAt(0).performClick();
		Dialog zoom = ShadowDialog.getLatestDialog();
		assertTrue(zoom.isShowing());
		assertTrue(((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
		String big = "/images/4e9a06.png?Width=" + feed.screenWidth + "&Height=" + feed.screenWidth;
		waitFor(() -> server.requests.contains(big));
	}

	@Test
	public void aFailedRefreshOrPageEndsItsLoadingAndTheNextTryLoads() throws Exception
	{
		BaseActivity feed = openFeed();
		WeShopFriendDynamicView view = (WeShopFriendDynamicView) feed.mainLayout.getChildAt(0);
		XListView list = WeShopFriendDynamicView.getRefreshView(view);
		TextView header = (TextView) list.getAdapter().getView(0, null, list);
		View progress = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(2131362752);
		serverUrl("http://127.0.0.1:1");
		pull(list);
		assertEquals(feed.getString(R.string.load_more_loading), header.getText().toString());
		waitFor(() -> header.getText().toString().equals(feed.getString(R.string.feed_pull)));
		list.startLoadMore();
		assertEquals(View.VISIBLE, progress.getVisibility());
		waitFor(() -> progress.getVisibility() == View.INVISIBLE);

		serverUrl(server.getBaseUrl());
		list.startLoadMore();
		waitFor(() -> {
			advance(500);
			return WeShopFriendDynamicView.getAdapter(view).items.size() == 21;
		});
	}

	@Test
	public void aRefreshTakesTheNewPageCountSoAnEntryAddedSinceIsReached() throws Exception
	{
		JSONArray all = server.data.getJSONArray("Dynamics");
		all.remove(21);
		JSONObject added = (JSONObject) all.remove(20);
		WeShopFriendDynamicView view = (WeShopFriendDynamicView) openFeed().mainLayout.getChildAt(0);
		XListView list = WeShopFriendDynamicView.getRefreshView(view);
		assertTrue(list.lastPage);

		all.put(added);
		Object first = WeShopFriendDynamicView.getDynamics(view).get(0);
		pull(list);
		waitFor(() -> {
			advance(500);
			return WeShopFriendDynamicView.getDynamics(view).get(0) != first;
		});
		assertFalse(list.lastPage);
		list.setSelection(20);
		waitFor(() -> {
			advance(500);
			return WeShopFriendDynamicView.getAdapter(view).items.size() == 21;
		});
		assertEquals("动态21", ((TextView) row(list, 20).findViewById(R.id.dynamic_title)).getText().toString());
	}
}
