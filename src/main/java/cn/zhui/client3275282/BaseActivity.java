/*
 * Reads the page data that the launching intent carries and, in onCreate, fills the content layout
 * with exactly one page view. The extras are tried in a fixed order and the first one present
 * wins; if none matches, a dialog says the page is unknown. The header shows the action's title.
 * The tabs come from the inner item's menu group, and the menu bar is built from the form group's
 * items. Page views register listeners for activity results, refreshes, reloads, keys, touches and
 * finishing, and each list is copied before it is walked. A tab switch clears the result, refresh,
 * reload and touch lists and the menu holder, then dispatches the tab's action into the emptied
 * layout; key and finish listeners stay registered.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3275282.component.LayoutRelative;
import cn.zhui.client3275282.view.ActionView;
import cn.zhui.client3275282.view.BaseMenuBar;
import cn.zhui.client3275282.view.CShakeView;
import cn.zhui.client3275282.view.CommodityDetailPageView;
import cn.zhui.client3275282.view.ContentShowView;
import cn.zhui.client3275282.view.ModulePageView;
import cn.zhui.client3275282.view.PersonDetailPageView;
import cn.zhui.client3275282.view.WeShopAroundDetailView;
import cn.zhui.client3275282.view.WeShopAlbumView;
import cn.zhui.client3275282.view.WeShopDetailPageView;
import cn.zhui.client3275282.view.WeShopEvaluationView;
import cn.zhui.client3275282.view.WeShopFinishView;
import cn.zhui.client3275282.view.WeShopFriendDynamicView;
import cn.zhui.client3275282.view.WeShopLogisticView;
import cn.zhui.client3275282.view.WeShopLoginView;
import cn.zhui.client3275282.view.WeShopMyOrderView;
import cn.zhui.client3275282.view.WeShopOrderCartView;
import cn.zhui.client3275282.view.WeShopOrderDetailPage;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;
import cn.zhui.client3275282.view.WeShopPersonalCenterView;
import cn.zhui.client3275282.view.WeShopShopHomeView;
import cn.zhui.client3275282.view.WeShopUserInfoView;
import cn.zhui.client3275282.view.WeiboDetailPageView;
import unnamed.ActionCallback;
import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActivityClickListener;
import unnamed.ActivityClickListener2;
import unnamed.ActivityResultListener;
import unnamed.ContentShowMenuHolder;
import unnamed.DialogUtil;
import unnamed.EmptyDialogClickListener;
import unnamed.FriendDynamicResult;
import unnamed.GalleryState;
import unnamed.HeaderItemView;
import unnamed.HomePageData;
import unnamed.HtmlPage;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemDetail;
import unnamed.ModulePage;
import unnamed.PageInfo;
import unnamed.RefreshCallback;
import unnamed.ReloadCallback;
import unnamed.ResultListener;
import unnamed.ShopInfo2;
import unnamed.ShopHomeResult;
import unnamed.TabSlideTask;
import unnamed.TouchEventListener;
import unnamed.UrlHelper;
import unnamed.UserInfoResult;

/**
 * The host of every server-described page: reads the page the loader passed, shows its view under
 * the header, with the tabs of its menu group and the menu bar, and hands results, refreshes and
 * touches on to what the page view registered.
 */
public class BaseActivity extends Activity
{
	/**
	 * Public so that page views built here can load images through this activity's loader.
	 */
	public ImageLoader imageLoader = new ImageLoader();
	public Handler handler;
	private TextView header;
	public LayoutRelative mainLayout;
	/**
	 * Screen size in pixels, read once in onCreate. showPictures uses the width as both sides of
	 * each picture.
	 */
	public int screenWidth;
	public int screenHeight;
	/** The image a list shows until its own has loaded. */
	public Bitmap defaultImage;
	/** Where the page's list stands. */
	public PageInfo pageInfo;
	/**
	 * The marker under the tabs. Only slideBy moves it, by changing its horizontal translation.
	 */
	private View tabIndicator;
	private LinearLayout tabStrip;
	private BaseMenuBar menuBar;
	private InnerItem innerItem;
	/**
	 * Index into innerItem.group.items of the tab shown. It starts at 0, so a tap on the first tab
	 * does nothing until another tab has been chosen.
	 */
	private int currentTab;
	/**
	 * True while the marker is animating. switchTab ignores every tap until setSliding clears it.
	 */
	private boolean sliding;
	/**
	 * Listener lists filled by page views. Each one is walked over a copy, so a listener that
	 * registers another during the call does not break the loop.
	 */
	private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
	private final ArrayList<RefreshCallback> refreshCallbacks = new ArrayList<RefreshCallback>();
	private final ArrayList<ReloadCallback> reloadCallbacks = new ArrayList<ReloadCallback>();
	private final ArrayList<ResultListener> keyListeners = new ArrayList<ResultListener>();
	private final ArrayList<ActionCallback> finishCallbacks = new ArrayList<ActionCallback>();
	private final ArrayList<TouchEventListener> touchListeners = new ArrayList<TouchEventListener>();
	/**
	 * Null when no page has offered options; switchTab resets it so the next tab's page can set
	 * its own.
	 */
	private ContentShowMenuHolder menuHolder;
	/** The action this page shows. */
	public ActionItem link;
	/** The account this device is logged in with. */
	public final Session session = new Session();

	/**
	 * The order of checks below decides which page wins when the intent carries several extras: a
	 * form group or form action first, the status pages last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null.
		setContentView(R.layout.base_activity);
		handler = new Handler();
		header = (TextView) findViewById(R.id.base_header);
		mainLayout = (LayoutRelative) findViewById(R.id.base_content);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.image_default);
		tabStrip = (LinearLayout) findViewById(R.id.base_tab_strip);
		tabIndicator = findViewById(R.id.base_tab_indicator);
		// Each extra is read as a serializable object and is null when absent; most branches below
		// test these values, and some test the intent again with hasExtra.
		Intent intent = getIntent();
		ActionItem action = (ActionItem) intent.getSerializableExtra("ActionItem");
		ActionGroup group = (ActionGroup) intent.getSerializableExtra("ApiFormShowList");
		HtmlPage htmlPage = (HtmlPage) intent.getSerializableExtra("HtmlPageInfo");
		ModulePage modulePage = (ModulePage) intent.getSerializableExtra("ModulePage");
		HomePageData homePage = (HomePageData) intent.getSerializableExtra("HomePage");
		UserInfoResult userInfo = (UserInfoResult) intent.getSerializableExtra("UserInfo");
		FriendDynamicResult dynamics = (FriendDynamicResult) intent.getSerializableExtra("FriendDynamicList");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		link = action;
		if(action != null)
			header.setText(action.title);
		// Tabs appear only for an inner item that carries a group; without one the tab row stays
		// in its layout state and currentTab is never used.
		if(innerItem != null && innerItem.group != null)
			addTabs();
		// A missing group gives the menu bar an empty list instead of null.
		menuBar = new BaseMenuBar(this, group == null ? new ArrayList() : group.items);
		((LinearLayout) findViewById(R.id.base_root)).addView(menuBar);
		// Both views are built before the branch chain, but each is only used when no earlier
		// branch matched. Both stay null when there is no action.
		View list = action == null ? null : ActionDispatcher.createListView(this, action);
		View address = action == null ? null : ActionDispatcher.createAddressView(this, action);
		// A form group alone is enough to show the form page, even with a null action.
		if(group != null || (action != null && action.actionType == ActionDispatcher.TYPE_FORM))
		{
			ActionView page = new ActionView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.bind(this, action, group, 0);
		}
		else if(list != null)
		{
			mainLayout.addView(list, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		else if(address != null)
		{
			mainLayout.addView(address, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		else if(htmlPage != null)
		{
			// showHtmlPage reads action.showType, so this branch needs an action along with the
			// page.
			showHtmlPage(action, htmlPage);
		}
		else if(modulePage != null)
		{
			ModulePageView page = new ModulePageView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.bind(this, action, modulePage);
		}
		else if(homePage != null)
		{
			WeShopPersonalCenterView page = new WeShopPersonalCenterView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.setup(this, action, homePage);
		}
		else if(userInfo != null)
		{
			WeShopUserInfoView page = new WeShopUserInfoView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// PlusParams is passed through as a string and may be null when the intent lacks it.
			page.setUserInfo(this, userInfo, intent.getStringExtra("PlusParams"));
		}
		else if(action != null && action.actionType == ActionDispatcher.TYPE_PHONE_LOGIN)
		{
			WeShopLoginView page = new WeShopLoginView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.setup(this);
		}
		else if(dynamics != null)
		{
			WeShopFriendDynamicView page = new WeShopFriendDynamicView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.setData(this, dynamics);
		}
		else if(intent.hasExtra("WeShopItemInfo"))
		{
			WeShopDetailPageView page = new WeShopDetailPageView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.bindItem(this, action, (ItemDetail) intent.getSerializableExtra("WeShopItemInfo"));
		}
		else if(intent.hasExtra("ShopHomeIndex"))
		{
			WeShopShopHomeView page = new WeShopShopHomeView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.bindData(this, action, (ShopHomeResult) intent.getSerializableExtra("ShopHomeIndex"));
		}
		else if(intent.hasExtra("AroundShopDetail"))
		{
			WeShopAroundDetailView page = new WeShopAroundDetailView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.load(this, (ShopInfo2) intent.getSerializableExtra("AroundShopDetail"));
		}
		else if(intent.hasExtra("Pictures"))
		{
			// Tested with hasExtra, so a present but empty list still takes this branch and shows
			// an empty scroll view.
			showPictures((ArrayList) intent.getSerializableExtra("Pictures"));
		}
		else if(action != null && action.actionType == 200007)
		{
			WeShopAlbumView page = new WeShopAlbumView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.init(this, intent.getParcelableArrayListExtra("SelectedPics"));
		}
		else if(action != null && action.actionType == ActionDispatcher.TYPE_SHAKE)
		{
			CShakeView page = new CShakeView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.bind(this, action);
		}
		else if(action != null && action.actionType == ActionDispatcher.TYPE_BUY_NOW)
		{
			WeShopOrderSubmitView page = new WeShopOrderSubmitView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.init(this, action);
		}
		else if(action != null && action.actionType == ActionDispatcher.TYPE_CART)
		{
			WeShopOrderCartView page = new WeShopOrderCartView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.init(this, action);
		}
		else if(action != null && action.actionType == ActionDispatcher.TYPE_ORDER_DONE)
		{
			WeShopFinishView page = new WeShopFinishView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.init(this, intent.getBooleanExtra("buyok", false));
		}
		else if(action != null && action.actionType == ActionDispatcher.TYPE_LOGISTICS)
		{
			WeShopLogisticView page = new WeShopLogisticView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.init(this, action);
		}
		else if(action != null && action.actionType == ActionDispatcher.TYPE_EVALUATION)
		{
			WeShopEvaluationView page = new WeShopEvaluationView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.init(this, action);
		}
		else if(action != null && action.actionType == ActionDispatcher.TYPE_MY_ORDERS)
		{
			WeShopMyOrderView page = new WeShopMyOrderView(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.init(this);
		}
		else if(action != null && action.actionType == ActionDispatcher.TYPE_ORDER_DETAIL)
		{
			WeShopOrderDetailPage page = new WeShopOrderDetailPage(this);
			mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			page.init(this);
		}
		else
		{
			// Reached only when no extra and no action type matched; the dialog sits over an empty
			// content area.
			new AlertDialog.Builder(this).setMessage(R.string.page_unknown).setPositiveButton(2131165221, new EmptyDialogClickListener(this)).show();
		}
	}

	/** A content page by its show type: an article, an item, a weibo or a person. */
	private void showHtmlPage(ActionItem action, HtmlPage htmlPage)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The show type picks the view, for example 2 gives the item page and 301 the person page;
		// any other value, 0 included, gives the article view.
		switch(action.showType)
		{
		case 2:
			CommodityDetailPageView item = new CommodityDetailPageView(this);
			mainLayout.addView(item, params);
			item.init(this, action, htmlPage);
			break;
		case 3:
			WeiboDetailPageView weibo = new WeiboDetailPageView(this);
			mainLayout.addView(weibo, params);
			weibo.init(this, action, htmlPage);
			break;
		case 301:
			PersonDetailPageView person = new PersonDetailPageView(this);
			mainLayout.addView(person, params);
			person.init(this, action, htmlPage);
			break;
		default:
			ContentShowView article = new ContentShowView(this);
			mainLayout.addView(article, params);
			article.init(this, action, htmlPage);
		}
	}

	/** An item's pictures, one under the other, as wide as the screen. */
	private void showPictures(ArrayList pictures)
	{
		ScrollView scroll = new ScrollView(this);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(column);
		for(Object url : pictures)
		{
			ImageView image = new ImageView(this);
			// Every picture gets a square box the width of the screen, and the URL asks for an
			// image of that size. On a 720 px wide screen each box is 720 by 720. Every list
			// element must be a String or the cast fails.
			column.addView(image, new LinearLayout.LayoutParams(screenWidth, screenWidth));
			imageLoader.loadImage(this, DialogUtil.buildImageUrl(this, (String) url, screenWidth, screenWidth), image, defaultImage, screenWidth, screenWidth, null, 0);
		}
		mainLayout.addView(scroll, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** The page's title in the header. */
	public void showContentInfo(HtmlPage page)
	{
		header.setText(page.title);
	}

	/** The group's actions as tabs; a tap on one shows its page here. */
	private void addTabs()
	{
		// The tab container starts hidden in the layout and is shown only when tabs are built.
		findViewById(R.id.base_tabs).setVisibility(View.VISIBLE);
		for(int i = 0; i < innerItem.group.items.size(); i++)
		{
			HeaderItemView tab = new HeaderItemView(this, this);
			tab.label.setText(((ActionItem) innerItem.group.items.get(i)).title);
			// The first tab's divider is hidden so that dividers appear only between tabs.
			tab.divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
			// Both listener kinds get the tab's index; isGroup alone decides which kind is
			// attached.
			tab.setOnClickListener(innerItem.isGroup ? new ActivityClickListener(this, i) : new ActivityClickListener2(this, i));
			tabStrip.addView(tab);
		}
	}

	public void setHeader(String title, Object button)
	{
		header.setText(title);
	}

	/** Shows the tab's action in place of the current page, sliding the marker to it. */
	public void switchTab(int position, boolean animate)
	{
		// Returns at once on the current tab or during a slide, so quick double taps cannot start
		// overlapping animations or rebuild the page twice.
		if(position == currentTab || sliding)
			return;
		// The gap between the left edges of the two tabs. From a tab at 0 to one at 240 it is 240,
		// a move to the right.
		int distance = tabStrip.getChildAt(position).getLeft() - tabStrip.getChildAt(currentTab).getLeft();
		// Animated moves pass the whole distance and a signed step of 20 whose sign gives the
		// direction. A zero distance, or animate false, moves the marker in one call.
		if(animate && distance != 0)
			new TabSlideTask(this).execute(new Integer[] { Math.abs(distance), distance > 0 ? 20 : -20 });
		else
			slideBy(this, distance);
		// currentTab changes at once, even while the marker is still sliding.
		currentTab = position;
		mainLayout.removeAllViews();
		// Listeners of the old page are dropped before the new page is dispatched, so results,
		// refreshes and touches reach only the page now shown.
		resultListeners.clear();
		refreshCallbacks.clear();
		reloadCallbacks.clear();
		touchListeners.clear();
		menuHolder = null;
		// The tab's action is dispatched with an empty string and -1, into the emptied layout and
		// filling it.
		ActionDispatcher.dispatch(this, (ActionItem) innerItem.group.items.get(position), "", innerItem, -1, mainLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** A touch on the page closes the menu bar. */
	public void onPageTouched()
	{
		// Touching the page only ever closes the menu bar and never opens it.
		if(BaseMenuBar.isVisible(menuBar))
			menuBar.toggle();
	}

	public void addActivityResultListener(ActivityResultListener listener)
	{
		resultListeners.add(listener);
	}

	public void addTouchEventListener(TouchEventListener listener)
	{
		touchListeners.add(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Every listener sees every touch before the views do. Their results are ignored, so a
		// listener cannot stop the event from reaching the views.
		for(TouchEventListener listener : new ArrayList<TouchEventListener>(touchListeners))
			listener.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	public void addRefreshCallback(RefreshCallback callback)
	{
		refreshCallbacks.add(callback);
	}

	public void addReloadCallback(ReloadCallback callback)
	{
		reloadCallbacks.add(callback);
	}

	/** Told the code of each key pressed here. */
	public void addResultListener(ResultListener listener)
	{
		keyListeners.add(listener);
	}

	/** Told when this activity is left. */
	public void addActionCallback(ActionCallback callback)
	{
		finishCallbacks.add(callback);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Listeners get the raw key code for every key, and the default handling still runs
		// afterwards, so the back key still closes the activity.
		for(ResultListener listener : new ArrayList<ResultListener>(keyListeners))
			listener.onResult(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish()
	{
		// Callbacks run before the activity actually finishes, while its views still exist.
		for(ActionCallback callback : new ArrayList<ActionCallback>(finishCallbacks))
			callback.onAction();
		super.finish();
	}

	public void setPageInfo(PageInfo pageInfo)
	{
		this.pageInfo = pageInfo;
	}

	/** Shows the title of a list page that has one. */
	public void bindPageState(GalleryState page)
	{
		// Null and empty titles leave the header as it was; a non-null page must have a non-null
		// title.
		if(page != null && !page.title.equals(""))
			header.setText(page.title);
	}

	/** The page whose options fill the options menu. */
	public void setMenuHolder(ContentShowMenuHolder holder)
	{
		menuHolder = holder;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		for(ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners))
			listener.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Runs each time the menu is about to show, so the holder can adjust the items added in
		// onCreateOptionsMenu.
		if(menuHolder != null)
			menuHolder.updateMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// A single item with id 1. It returns true so the menu is shown.
		menu.add(0, 1, 0, R.string.refresh);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Any selected item triggers all refresh callbacks, then all reload callbacks; the item id
		// is not checked.
		for(RefreshCallback callback : new ArrayList<RefreshCallback>(refreshCallbacks))
			callback.refresh();
		for(ReloadCallback callback : new ArrayList<ReloadCallback>(reloadCallbacks))
			callback.onReload();
		return true;
	}

	/**
	 * Static access to the private flag for code outside this class.
	 */
	public static void setSliding(BaseActivity a, boolean sliding)
	{
		a.sliding = sliding;
	}

	public static void slideBy(BaseActivity a, int distance)
	{
		// Adds to the current offset, so repeated calls add up: twelve steps of 20 move the marker
		// 240 px.
		a.tabIndicator.setTranslationX(a.tabIndicator.getTranslationX() + distance);
	}

	/** A login: the server knows its user by the login string. */
	public static final class Session
	{
		/**
		 * Copied when the session is created, that is, when the activity is constructed; a later
		 * change to loginString is not seen here.
		 */
		public final String userId = UrlHelper.loginString;
	}
}
