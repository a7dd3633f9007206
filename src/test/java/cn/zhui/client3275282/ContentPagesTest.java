/*
 * Opens content pages through ActionDispatcher from a plain activity, as a tap in the app would,
 * and checks what each page shows and how it reloads. Articles are type 20 actions whose HTML the
 * shadow web view records as its last loaded data: shown reads that data, and requests counts the
 * HtmlPage.json calls that contain a given part, which is how paging, refresh and retry are
 * verified. Module pages are type 21 actions with a ModulePage.json URL. Person and weibo pages
 * are type 20 actions told apart by their show type. A refusal arrives as a list dialog titled
 * with the login prompt; a load error arrives as a dialog whose positive button retries and whose
 * negative button closes the page.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

import cn.zhui.client3275282.view.ContentShowView;
import cn.zhui.client3275282.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ActionDispatcher;

/** Articles, module pages, person and weibo pages, opened through the app's action router. */
public class ContentPagesTest extends AppTestBase
{
	private static ActionItem action(int type, int actionId, String sourceId, int showType, String url)
	{
		// Every action is on zid 5, which reaches the server as ZID=5, with keepHistory set.
		ActionItem action = new ActionItem();
		action.actionType = type;
		action.zid = 5;
		action.actionId = actionId;
		action.sourceId = sourceId;
		action.showType = showType;
		action.url = url;
		action.keepHistory = true;
		return action;
	}

	/** Opens the action from a screen of the app, as a tap on it does, and builds the page it starts. */
	private static BaseActivity open(ActionItem action) throws InterruptedException
	{
		// The dispatcher starts the page from this activity, and the page activity is built from
		// the intent it started.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionDispatcher.dispatch(from, action, null);
		return startedActivity(from, BaseActivity.class);
	}

	private static View page(BaseActivity activity)
	{
		// The page view is the first child of the activity's content area.
		return ((ViewGroup) activity.findViewById(R.id.base_content)).getChildAt(0);
	}

	private static String header(BaseActivity activity)
	{
		return ((TextView) activity.findViewById(R.id.base_header)).getText().toString();
	}

	private static String shown(WebView web)
	{
		// Empty until the web view has been given HTML, so the waits on contains do not meet a
		// null.
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private BaseActivity openArticle() throws InterruptedException
	{
		BaseActivity activity = open(action(20, 201, "a1", 0, ""));
		ContentShowView article = (ContentShowView) page(activity);
		waitFor(() -> shown(article.webView).contains("第一页"));
		return activity;
	}

	private long requests(String part)
	{
		// The parts passed end in '&', so one parameter value cannot match a longer one that
		// starts the same way.
		return server.requests.stream().filter(r -> r.startsWith("/action/HtmlPage.json") && r.contains(part)).count();
	}

	private static ViewGroup toolbar(ContentShowView article)
	{
		// The toolbar is the article's second child; the tests use its children 0 to 3 as back,
		// forward, refresh and share.
		return (ViewGroup) article.getChildAt(1);
	}

	@Test
	public void articleShowsItsFirstPageAppendsTheNextAndShares() throws Exception
	{
		BaseActivity activity = openArticle();
		ContentShowView article = (ContentShowView) page(activity);
		assertEquals("春节发货安排", header(activity));
		assertFalse(shown(article.webView).contains("第二页"));

		// Scrolling down asks for page 2 exactly once and appends it to what is shown, keeping
		// page 1.
		article.webView.scrollTo(0, 400);
		waitFor(() -> shown(article.webView).contains("第二页"));
		assertTrue(shown(article.webView).contains("第一页"));
		assertEquals(1, requests("&CurrentPage=2&"));

		// Share starts ShareActivity with the article title.
		toolbar(article).getChildAt(3).performClick();
		Intent share = nextStarted(activity);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("春节发货安排", share.getStringExtra("Title"));
	}

	/** A touch at the screen point, delivered to the window under it as a phone delivers it. */
	private static void touch(int action, float x, float y)
	{
		// The event goes through the UI automation shadow, so it reaches whatever view lies at
		// that screen point, and it is recycled afterwards.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		ShadowUiAutomation.injectInputEvent(event);
		event.recycle();
		// Lets the work queued by the touch run.
		advance(10);
	}

	/** Touches the view a little inside its top left corner and lifts after moving up by the distance. */
	private static void drag(View view, int up)
	{
		// Touches 4 pixels inside the corner so the point falls within the view; with a distance
		// of 0 no move is sent and the result is a tap.
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		touch(MotionEvent.ACTION_DOWN, at[0] + 4, at[1] + 4);
		if(up != 0)
			touch(MotionEvent.ACTION_MOVE, at[0] + 4, at[1] + 4 - up);
		touch(MotionEvent.ACTION_UP, at[0] + 4, at[1] + 4 - up);
	}

	@Test
	public void toolbarWalksBackAndForwardRefreshesAndATapGoesBackOrADragMovesIt() throws Exception
	{
		BaseActivity activity = openArticle();
		ContentShowView article = (ContentShowView) page(activity);
		WebView web = article.webView;
		WebViewClient client = shadowOf(web).getWebViewClient();
		String link = server.getBaseUrl() + "/pages/notice.html";
		// The web view's history as it keeps it: the article, then a link followed from it.
		shadowOf(web).pushEntryToHistory("about:blank");
		shadowOf(web).pushEntryToHistory(link);
		client.doUpdateVisitedHistory(web, link, false);

		ViewGroup toolbar = toolbar(article);
		// Back and forward step the web view between those entries.
		drag(toolbar.getChildAt(0), 0);
		assertEquals("about:blank", web.getUrl());
		drag(toolbar.getChildAt(1), 0);
		assertEquals(link, web.getUrl());
		client.doUpdateVisitedHistory(web, link, false);
		// A tap on the bar itself also goes back, leaving one entry in the article's own back
		// history.
		drag(toolbar, 0);
		assertEquals("about:blank", web.getUrl());
		assertEquals(1, article.historyback.size());

		// Refresh reloads once with Refresh=1; the test waits until loading and its dialog have
		// ended before dragging.
		drag(toolbar.getChildAt(2), 0);
		waitFor(() -> requests("&Refresh=1&") == 1);
		waitFor(() -> !article.loading && !article.progressDialog.isShowing());

		int top = toolbar.getTop();
		// Dragging up 60 moves the bar by exactly that and leaves the page open; a plain tap
		// afterwards finishes the activity.
		drag(toolbar, 60);
		assertEquals(top - 60, toolbar.getTop());
		assertFalse(activity.isFinishing());
		drag(toolbar, 0);
		assertTrue(activity.isFinishing());
	}

	private static MenuItem item(RoboMenu menu, int title)
	{
		// Menu items are found by their title text, and a title that is missing fails the test.
		String text = org.robolectric.RuntimeEnvironment.getApplication().getString(title);
		for(int i = 0; i < menu.size(); i++)
			if(text.equals(String.valueOf(menu.getItem(i).getTitle())))
				return menu.getItem(i);
		throw new AssertionError("no menu item " + text);
	}

	@Test
	public void menuTogglesAreSavedAndReloadTheFirstPage() throws Exception
	{
		BaseActivity activity = openArticle();
		ContentShowView article = (ContentShowView) page(activity);
		RoboMenu menu = new RoboMenu(activity);
		// The menu is filled and prepared directly on a RoboMenu, as the system would do before
		// showing it.
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);

		((org.robolectric.fakes.RoboMenuItem) item(menu, R.string.tag_zisedark)).click();
		// Night mode shows as the dark colour in the HTML and is saved in the htmlshow
		// preferences.
		waitFor(() -> shown(article.webView).contains("#1e1e1e"));
		assertTrue(activity.getSharedPreferences("htmlshow", 0).getBoolean("NightMode", false));

		((org.robolectric.fakes.RoboMenuItem) item(menu, R.string.tag_huanyuan)).click();
		// The tag_huanyuan item reloads page 1 with NoOptimize=1, which the server answers with
		// different HTML.
		waitFor(() -> shown(article.webView).contains("原文第一页"));
		assertEquals(1, requests("&CurrentPage=1&NoOptimize=1&"));

		((org.robolectric.fakes.RoboMenuItem) item(menu, R.string.tag_showimg)).click();
		// The image toggle adds CSS that hides images.
		waitFor(() -> shown(article.webView).contains("img{display:none}"));

		((org.robolectric.fakes.RoboMenuItem) item(menu, R.string.tag_txtsize)).click();
		// Item 2 of the size dialog gives 22px text and saves TextAppearance_Large as txtSize.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		waitFor(() -> shown(article.webView).contains("font-size:22px"));
		assertEquals(android.R.style.TextAppearance_Large, activity.getSharedPreferences("htmlshow", 0).getInt("txtSize", 0));

		((org.robolectric.fakes.RoboMenuItem) item(menu, R.string.tag_openurl)).click();
		// tag_openurl starts a view of the article's own web address.
		assertEquals(server.getBaseUrl() + "/pages/article1.html", nextStarted(activity).getDataString());
	}

	/** The showing list dialog of the seed's refusal, the latest one. */
	private static AlertDialog refusal()
	{
		// Null until the dialog shows, which the waits on it rely on.
		return dialogTitled("请先登录会员");
	}

	/** Whether a loading dialog spins over the page. */
	private static boolean loading()
	{
		// Scans every dialog shown so far, so a progress dialog left closed from an earlier load
		// does not count.
		return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
	}

	@Test
	public void refusedOpenOffersTheRefusalsActionAndClose() throws Exception
	{
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// Article a2 is refused on open; its refusal lists the server's action, then close.
		ActionDispatcher.dispatch(from, action(20, 201, "a2", 0, ""), null);
		waitFor(() -> refusal() != null);
		assertEquals(2, refusal().getListView().getAdapter().getCount());
		assertEquals(from.getString(R.string.tag_close), refusal().getListView().getAdapter().getItem(1));
		// The first item dispatches the refusal's action, id 102.
		shadowOf(refusal()).clickOnItem(0);
		Intent member = nextStarted(from);
		assertEquals(102, ((ActionItem) member.getSerializableExtra("ActionItem")).actionId);
	}

	@Test
	public void refusedReloadOffersRetryAndLoadErrorsShow() throws Exception
	{
		BaseActivity activity = openArticle();
		ContentShowView article = (ContentShowView) page(activity);
		JSONObject articles = server.data.getJSONObject("Articles");
		JSONObject saved = articles.getJSONObject("a1");
		// Swapping in a2's data makes the refresh refused; this refusal lists three items, with
		// retry second.
		articles.put("a1", articles.getJSONObject("a2"));
		toolbar(article).getChildAt(2).performClick();
		waitFor(() -> refusal() != null);
		AlertDialog refusal = refusal();
		assertEquals(3, refusal.getListView().getAdapter().getCount());
		assertEquals(activity.getString(R.string.tag_retry), refusal.getListView().getAdapter().getItem(1));

		articles.put("a1", saved);
		// After restoring, retry is the third request for a1: the open, the refused reload, then
		// this retry.
		shadowOf(refusal).clickOnItem(1);
		waitFor(() -> requests("SourceID=a1&") == 3 && !article.loading);
		waitFor(() -> shown(article.webView).contains("第一页"));

		// With the article data gone the reload fails with a retry dialog; its positive button
		// makes the fifth request: the three above, the failed reload and the retry.
		server.data.remove("Articles");
		toolbar(article).getChildAt(2).performClick();
		AlertDialog[] error = new AlertDialog[1];
		waitFor(() -> (error[0] = dialogWithButton(activity.getString(R.string.tag_retry))) != null);
		server.data.put("Articles", articles);
		error[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> requests("SourceID=a1&") == 5 && !article.loading);

		// A web view load error shows a toast ending with the error description.
		shadowOf(article.webView).getWebViewClient().onReceivedError(article.webView, -2, "net::ERR_NAME_NOT_RESOLVED", server.getBaseUrl() + "/pages/x.html");
		advance(10);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("net::ERR_NAME_NOT_RESOLVED"));
	}

	private BaseActivity openModule(String id) throws InterruptedException
	{
		// A type 21 action carrying the full ModulePage.json URL with the page id.
		return open(action(21, 0, "", 0, server.getBaseUrl() + "/action/ModulePage.json?ID=" + id));
	}

	/** The options menu's refresh reloads the page. */
	private static void refresh(BaseActivity activity)
	{
		// Menu item 1 of the activity, used to reload module, person and weibo pages.
		shadowOf(activity).clickMenuItem(1);
	}

	@Test
	public void modulePageShowsItsHtmlAndSendsLinksOn() throws Exception
	{
		BaseActivity activity = openModule("1");
		ModulePageView module = (ModulePageView) page(activity);
		WebView web = ModulePageView.getWebView(module);
		waitFor(() -> shown(web).contains("客服电话"));
		// The HTML is loaded with the server address as base URL.
		assertEquals(server.getBaseUrl(), shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertEquals(View.GONE, ModulePageView.getBackgroundView(module).getVisibility());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// tel: and market: links are taken over and started as intents, while an http link stays
		// in the web view.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", nextStarted(activity).getDataString());
		assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=x"));
		assertEquals("market://details?id=x", nextStarted(activity).getDataString());
		assertFalse(client.shouldOverrideUrlLoading(web, server.getBaseUrl() + "/pages/other.html"));
	}

	@Test
	public void nativeModulePageShowsBackgroundAndItems() throws Exception
	{
		BaseActivity activity = openModule("2");
		ModulePageView module = (ModulePageView) page(activity);
		ViewGroup items = (ViewGroup) ModulePageView.getBackgroundView(module);
		// Page 2 is built from views: two children over a bitmap background, with the web view
		// hidden; the wait also covers the image loading.
		waitFor(() -> items.getChildCount() == 2 && items.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
		assertEquals(View.VISIBLE, items.getVisibility());
		assertEquals(View.GONE, ModulePageView.getWebView(module).getVisibility());
		assertEquals("团购", ((TextView) items.getChildAt(1)).getText().toString());
		items.getChildAt(1).performClick();
		assertEquals(server.getBaseUrl() + "/pages/group.html", nextStarted(activity).getDataString());
	}

	@Test
	public void modulePageReloadErrorsOfferRetryAndExit() throws Exception
	{
		BaseActivity activity = openModule("1");
		ModulePageView module = (ModulePageView) page(activity);
		waitFor(() -> shown(ModulePageView.getWebView(module)).contains("客服电话"));
		JSONObject pages = server.data.getJSONObject("ModulePages");
		JSONObject saved = pages.getJSONObject("1");
		pages.put("1", pages.getJSONObject("3"));
		WebViewClient client = shadowOf(ModulePageView.getWebView(module)).getWebViewClient();
		// Reports the first load as finished to the page's client before the refresh.
		client.onPageFinished(ModulePageView.getWebView(module), "");
		refresh(activity);
		waitFor(() -> refusal() != null);
		AlertDialog refusal = refusal();
		// Page 3's refusal lists a register action first, and no loading dialog stays over it.
		assertEquals("会员登记", refusal.getListView().getAdapter().getItem(0));
		assertFalse(loading());

		server.data.remove("ModulePages");
		// With the module data gone, retry from the refusal fails with a retry dialog; after
		// restoring, its positive button makes the fourth request: open, refused refresh, failed
		// retry, then retry.
		shadowOf(refusal).clickOnItem(1);
		AlertDialog[] error = new AlertDialog[1];
		waitFor(() -> (error[0] = dialogWithButton(activity.getString(R.string.tag_retry))) != null);
		server.data.put("ModulePages", pages.put("1", saved));
		error[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.requests.stream().filter(r -> r.startsWith("/action/ModulePage.json")).count() == 4);
		waitFor(() -> shown(ModulePageView.getWebView(module)).contains("客服电话"));
		client.onPageFinished(ModulePageView.getWebView(module), "");

		server.data.remove("ModulePages");
		refresh(activity);
		// Waits for an error dialog newer than error[0]; its negative button finishes the
		// activity.
		waitFor(() -> dialogWithButton(activity.getString(R.string.tag_retry)) != null && dialogWithButton(activity.getString(R.string.tag_retry)) != error[0]);
		dialogWithButton(activity.getString(R.string.tag_retry)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);
	}

	@Test
	public void personAndWeiboPagesShowTitleAndHtml() throws Exception
	{
		// Show type 301 gives a person page and 3 a weibo page, both of action type 20, each with
		// its web view as first child.
		BaseActivity person = open(action(20, 301, "", 301, ""));
		WebView personWeb = (WebView) ((ViewGroup) page(person)).getChildAt(0);
		waitFor(() -> shown(personWeb).contains("十年老店"));
		assertEquals("店长小王", header(person));
		// The person page asks UserPage.json with zid 5 and its action id.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/action/UserPage.json?ZID=5&ActionID=301&")));

		BaseActivity weibo = open(action(20, 302, "", 3, ""));
		WebView weiboWeb = (WebView) ((ViewGroup) page(weibo)).getChildAt(0);
		waitFor(() -> shown(weiboWeb).contains("羽绒服"));
		assertEquals("新品到店", header(weibo));
	}

	@Test
	public void personAndWeiboReloadErrorsOfferRetry() throws Exception
	{
		BaseActivity person = open(action(20, 301, "", 301, ""));
		JSONObject pages = server.data.getJSONObject("UserPages");
		JSONObject saved = pages.getJSONObject("301");
		pages.put("301", pages.getJSONObject("303"));
		// Page 303 refuses, so the refresh shows the refusal with no loading dialog; retry after
		// restoring is the third request: open, refused refresh, retry.
		refresh(person);
		waitFor(() -> refusal() != null);
		assertFalse(loading());
		pages.put("301", saved);
		shadowOf(refusal()).clickOnItem(1);
		waitFor(() -> server.requests.stream().filter(r -> r.contains("ActionID=301&")).count() == 3);

		BaseActivity weibo = open(action(20, 302, "", 3, ""));
		pages.put("302", pages.getJSONObject("303"));
		refresh(weibo);
		waitFor(() -> refusal() != null);
		assertFalse(loading());
		// With every user page gone the refresh fails, the retry fails again as the fourth request
		// for 302, and the new error dialog's negative button finishes the page.
		server.data.remove("UserPages");
		refresh(weibo);
		AlertDialog[] error = new AlertDialog[1];
		waitFor(() -> (error[0] = dialogWithButton(weibo.getString(R.string.tag_retry))) != null);
		error[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.requests.stream().filter(r -> r.contains("ActionID=302&")).count() == 4);
		waitFor(() -> dialogWithButton(weibo.getString(R.string.tag_retry)) != null && dialogWithButton(weibo.getString(R.string.tag_retry)) != error[0]);
		dialogWithButton(weibo.getString(R.string.tag_retry)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(weibo::isFinishing);
	}
}
