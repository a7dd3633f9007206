/*
 * Shows the action's web page in HTML mode. onCreate sets the layout, reads the action, makes a
 * new one-count latch and starts an HtmlModeHost thread. The page, the WebView and the bar views
 * are stored through the static setters. Two delayed runnables posted on the root view hide
 * things: the hint icon's fader, five seconds after the icon appears, and the bar collapse, five
 * seconds after the page finishes when autoHide is set. The touch fields are read and written only
 * through the static accessors.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeHost;
import unnamed.HtmlModePage;
import unnamed.IconLoadTask;

/**
 * The HTML-mode browser: shows the action's web page with its toolbar, bars that hide by
 * themselves, and a hint icon over the page.
 */
public class HtmlModeActivity extends Activity
{
	/** How long the bars and the hint icon stay before they hide. */
	private static final long HIDE_DELAY = 5000;
	/**
	 * Static, so it is shared by every instance; each onCreate replaces it with a new latch.
	 */
	private static CountDownLatch loadLatch;
	public String title;
	public String url;
	public ActionItem action;
	public HtmlModePage page;
	public WebView webView;
	public View rootView;
	private LinearLayout toolbarLayout;
	/**
	 * Null until the matching static setter stores a view.
	 */
	private ImageView backView, forwardView, closeView, refreshView, menuView, exitView;
	/**
	 * Holds the page's file request until the result for request 1 arrives, and is cleared after
	 * one answer.
	 */
	private ValueCallback uploadCallback;
	private boolean hasIcons;
	private int touchY;
	private boolean moved;
	private boolean dragging;
	private Runnable hideRunnable = new FadeOutRunnable(this);
	/**
	 * Shows the collapsed bar in place of the top and bottom bars. The bottom bar is
	 * toolbarLayout, so setToolbarLayout must have run before this is posted.
	 */
	private Runnable collapseRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			getCollapsedBar(HtmlModeActivity.this).setVisibility(View.VISIBLE);
			getTopBar(HtmlModeActivity.this).setVisibility(View.GONE);
			getBottomBar(HtmlModeActivity.this).setVisibility(View.GONE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_mode);
		rootView = findViewById(R.id.html_mode_root);
		action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The latch is made before the host thread starts, so from then on getLoadLatch returns
		// this activity's latch.
		loadLatch = new CountDownLatch(1);
		new Thread(new HtmlModeHost(this)).start();
	}

	/** Loads the hint icon when the page has one, and hides it after a while. */
	public static void loadIcon(HtmlModeActivity a)
	{
		// An empty icon URL shows no hint. page must already be set when this is called.
		if(a.page.iconUrl.equals(""))
			return;
		ImageView hint = (ImageView) getHintView(a);
		hint.setVisibility(View.VISIBLE);
		new IconLoadTask(a, a, hint, a.page.iconActions).execute(new String[] { a.page.iconUrl });
		// The fader runs five seconds after the icon load starts, whether or not the load has
		// finished.
		a.rootView.postDelayed(a.hideRunnable, HIDE_DELAY);
	}

	/** With auto-hide, the bars collapse a while after the page has loaded. */
	public static void onPageFinished(HtmlModeActivity a)
	{
		// Dropping the pending collapse first keeps only one in the queue, timed from the last
		// finish: pages finishing at 0 s and 3 s collapse at 8 s.
		a.rootView.removeCallbacks(a.collapseRunnable);
		if(a.page.autoHide)
			a.rootView.postDelayed(a.collapseRunnable, HIDE_DELAY);
	}

	/** A file the page asked for (request 1) goes to the page. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 && uploadCallback != null)
		{
			// A canceled pick, or one with no data, still answers with null, so the page's request
			// always gets a reply.
			Uri result = resultCode == RESULT_OK && data != null ? data.getData() : null;
			uploadCallback.onReceiveValue(result);
			uploadCallback = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item ids 1 to 3 are the ones onOptionsItemSelected checks.
		menu.add(0, 1, 0, R.string.refresh);
		menu.add(0, 2, 0, R.string.tag_openurl);
		menu.add(0, 3, 0, R.string.close);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Id 1 reloads the page. Id 2 opens the current address in another app, falling back to
		// url while the WebView has none. Any other id closes the activity.
		if(item.getItemId() == 1)
			webView.reload();
		else if(item.getItemId() == 2)
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getUrl() == null ? url : webView.getUrl())));
		else
			finish();
		return true;
	}

	public static void setToolbarLayout(HtmlModeActivity a, LinearLayout layout)
	{
		a.toolbarLayout = layout;
	}

	public static void setBackView(HtmlModeActivity a, ImageView view)
	{
		a.backView = view;
	}

	public static ImageView getBackView(HtmlModeActivity a)
	{
		return a.backView;
	}

	public static void setForwardView(HtmlModeActivity a, ImageView view)
	{
		a.forwardView = view;
	}

	public static ImageView getForwardView(HtmlModeActivity a)
	{
		return a.forwardView;
	}

	public static void setCloseView(HtmlModeActivity a, ImageView view)
	{
		a.closeView = view;
	}

	public static ImageView getCloseView(HtmlModeActivity a)
	{
		return a.closeView;
	}

	public static void setRefreshView(HtmlModeActivity a, ImageView view)
	{
		a.refreshView = view;
	}

	public static ImageView getRefreshView(HtmlModeActivity a)
	{
		return a.refreshView;
	}

	/** The menu button opens the options menu. */
	public static void setMenuView(final HtmlModeActivity a, ImageView view)
	{
		a.menuView = view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the same menu that the device's menu key shows.
				a.openOptionsMenu();
			}
		});
	}

	public static ImageView getMenuView(HtmlModeActivity a)
	{
		return a.menuView;
	}

	public static void setExitView(HtmlModeActivity a, ImageView view)
	{
		a.exitView = view;
	}

	public static ImageView getExitView(HtmlModeActivity a)
	{
		return a.exitView;
	}

	public static View getProgressView(HtmlModeActivity a)
	{
		// These views are looked up by id on each call, not cached.
		return a.findViewById(R.id.html_mode_progress);
	}

	public static View getHintView(HtmlModeActivity a)
	{
		return a.findViewById(R.id.html_mode_hint);
	}

	public static View getCollapsedBar(HtmlModeActivity a)
	{
		return a.findViewById(R.id.html_mode_collapsed);
	}

	public static View getTopBar(HtmlModeActivity a)
	{
		return a.findViewById(R.id.html_mode_top);
	}

	public static View getBottomBar(HtmlModeActivity a)
	{
		// The bottom bar is the toolbar layout, so this returns null until setToolbarLayout has
		// run.
		return a.toolbarLayout;
	}

	public static Runnable getHideRunnable(HtmlModeActivity a)
	{
		return a.hideRunnable;
	}

	public static void setUploadCallback(HtmlModeActivity a, ValueCallback callback)
	{
		a.uploadCallback = callback;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity a)
	{
		return a.uploadCallback;
	}

	public static void setHasIcons(HtmlModeActivity a, boolean hasIcons)
	{
		a.hasIcons = hasIcons;
	}

	public static CountDownLatch getLoadLatch()
	{
		return loadLatch;
	}

	public static void setTouchY(HtmlModeActivity a, int y)
	{
		a.touchY = y;
	}

	public static int getTouchY(HtmlModeActivity a)
	{
		return a.touchY;
	}

	public static void setMoved(HtmlModeActivity a, boolean moved)
	{
		a.moved = moved;
	}

	public static boolean isMoved(HtmlModeActivity a)
	{
		return a.moved;
	}

	public static void setDragging(HtmlModeActivity a, boolean dragging)
	{
		a.dragging = dragging;
	}

	public static boolean isDragging(HtmlModeActivity a)
	{
		return a.dragging;
	}

	/** The bars can be dragged only while the page shows its toolbar. */
	public static boolean isMovable(HtmlModeActivity a)
	{
		// Follows the page's toolbar flag, so page must be set before this is called.
		return a.page.showToolbar;
	}

	public static int getMaxBottom(HtmlModeActivity a)
	{
		// The root view's height in pixels, which is 0 before the first layout pass.
		return a.rootView.getHeight();
	}
}
