package cn.zhui.client3275282;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3275282.component.LayoutRelative;
import cn.zhui.client3275282.view.ActionView;
import cn.zhui.client3275282.view.BaseMenuBar;
import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActivityClickListener;
import unnamed.ActivityClickListener2;
import unnamed.ActivityResultListener;
import unnamed.EmptyDialogClickListener;
import unnamed.GalleryState;
import unnamed.HeaderItemView;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ProgressAsyncTask;
import unnamed.RefreshCallback;
import unnamed.ReloadCallback;

/**
 * The host of every server-described page: reads the page the loader passed, shows its view under
 * the header, with the tabs of its menu group and the menu bar, and hands results, refreshes and
 * touches on to what the page view registered.
 */
public class BaseActivity extends Activity
{
	public ImageLoader imageLoader = new ImageLoader();
	public Handler handler;
	private TextView header;
	public LayoutRelative mainLayout;
	public int screenWidth;
	/** The image a list shows until its own has loaded. */
	public Bitmap defaultImage;
	private View tabIndicator;
	private LinearLayout tabStrip;
	private BaseMenuBar menuBar;
	private InnerItem innerItem;
	private int currentTab;
	private boolean sliding;
	private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
	private final ArrayList<RefreshCallback> refreshCallbacks = new ArrayList<RefreshCallback>();
	private final ArrayList<ReloadCallback> reloadCallbacks = new ArrayList<ReloadCallback>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity);
		handler = new Handler();
		header = (TextView) findViewById(R.id.base_header);
		mainLayout = (LayoutRelative) findViewById(R.id.base_content);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.image_default);
		tabStrip = (LinearLayout) findViewById(R.id.base_tab_strip);
		tabIndicator = findViewById(R.id.base_tab_indicator);
		Intent intent = getIntent();
		ActionItem action = (ActionItem) intent.getSerializableExtra("ActionItem");
		ActionGroup group = (ActionGroup) intent.getSerializableExtra("ApiFormShowList");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		if(action != null)
			header.setText(action.title);
		if(innerItem != null && innerItem.group != null)
			addTabs();
		menuBar = new BaseMenuBar(this, group == null ? new ArrayList() : group.items);
		((LinearLayout) findViewById(R.id.base_root)).addView(menuBar);
		View list = action == null ? null : ActionDispatcher.createListView(this, action);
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
		else
		{
			new AlertDialog.Builder(this).setMessage(R.string.page_unknown).setPositiveButton(2131165221, new EmptyDialogClickListener(this)).show();
		}
	}

	/** The group's actions as tabs; a tap on one shows its page here. */
	private void addTabs()
	{
		findViewById(R.id.base_tabs).setVisibility(View.VISIBLE);
		for(int i = 0; i < innerItem.group.items.size(); i++)
		{
			HeaderItemView tab = new HeaderItemView(this, this);
			tab.label.setText(((ActionItem) innerItem.group.items.get(i)).title);
			tab.divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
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
		if(position == currentTab || sliding)
			return;
		int distance = tabStrip.getChildAt(position).getLeft() - tabStrip.getChildAt(currentTab).getLeft();
		if(animate && distance != 0)
			new ProgressAsyncTask(this).execute(new Integer[] { Math.abs(distance), distance > 0 ? 20 : -20 });
		else
			slideBy(this, distance);
		currentTab = position;
		mainLayout.removeAllViews();
		resultListeners.clear();
		refreshCallbacks.clear();
		reloadCallbacks.clear();
		ActionDispatcher.dispatch(this, (ActionItem) innerItem.group.items.get(position), "", innerItem, -1, mainLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** A touch on the page closes the menu bar. */
	public void onPageTouched()
	{
		if(BaseMenuBar.isVisible(menuBar))
			menuBar.toggle();
	}

	public void addActivityResultListener(ActivityResultListener listener)
	{
		resultListeners.add(listener);
	}

	public void addRefreshCallback(RefreshCallback callback)
	{
		refreshCallbacks.add(callback);
	}

	public void addReloadCallback(ReloadCallback callback)
	{
		reloadCallbacks.add(callback);
	}

	/** Shows the title of a list page that has one. */
	public void bindPageState(GalleryState page)
	{
		if(page != null && !page.title.equals(""))
			header.setText(page.title);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		for(ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners))
			listener.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, 1, 0, R.string.refresh);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		for(RefreshCallback callback : new ArrayList<RefreshCallback>(refreshCallbacks))
			callback.refresh();
		for(ReloadCallback callback : new ArrayList<ReloadCallback>(reloadCallbacks))
			callback.onReload();
		return true;
	}

	public static void setSliding(BaseActivity a, boolean sliding)
	{
		a.sliding = sliding;
	}

	public static void slideBy(BaseActivity a, int distance)
	{
		a.tabIndicator.setTranslationX(a.tabIndicator.getTranslationX() + distance);
	}
}
