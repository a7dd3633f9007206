/*
 * Lists nearby shops, filtered by city and keyword, under a bar with the city label, a search icon
 * and a search field. init wires the listeners and starts two independent threads: one loads the
 * city list and posts the cities into cityList, the other runs loadTask for the first page of
 * shops. The paging state lives here (page, loading, lastLoadedPosition, keyword, selectedCity,
 * refresh and the centre coordinates), and helper classes read and write it through the static
 * accessors. finishLoading posts AroundShopsUpdateTask to show a loaded page. The city dialog is
 * held in a static field shared by all instances.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.AroundCityAdapter;
import unnamed.AroundCityItemClickListener;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopsLoadTask;
import unnamed.AroundShopsResponse;
import unnamed.AroundShopsUpdateTask;
import unnamed.CityItem;
import unnamed.CityListResult;
import unnamed.DialogDismissListener;
import unnamed.DialogUtil;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;

/**
 * The shops near the user, 10 a page by city and keyword, the next page as the list is scrolled
 * to its end; the city label opens the city dialog, the search box searches on the keyboard's
 * action, and a shop opens its detail.
 */
public class WeShopAroundView extends LinearLayout
{
	/**
	 * Static, so one slot serves every instance; each showCityDialog overwrites it and
	 * getCityDialog returns the most recent dialog.
	 */
	private static Dialog cityDialog;
	/**
	 * Set in init from the activity's input-method service.
	 */
	public InputMethodManager inputMethodManager;
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem action;
	/**
	 * Gets the list's scroll state from the scroll listener in init.
	 */
	private AdapterConfig adapterConfig = new AdapterConfig();
	private ArrayList aroundShops = new ArrayList();
	private AroundShopAdapter aroundAdapter;
	private AroundShopsResponse response;
	/**
	 * Null until a city is chosen; the label starts with the all-cities text.
	 */
	private CityItem selectedCity;
	/**
	 * Filled later on the handler's thread; the city dialog's adapter is given this same list, so
	 * a dialog opened before the cities arrive shows none.
	 */
	private ArrayList cityList = new ArrayList();
	private TextView cityTextView;
	private EditText searchEditText;
	private ImageView searchHint;
	private ListView shopListView;
	/**
	 * One runnable instance, started on a new thread in init.
	 */
	private Runnable loadTask = new AroundShopsLoadTask(this);
	private String keyword = "";
	/**
	 * 1-based; decreasePage never takes it below 1.
	 */
	private int page = 1;
	/**
	 * -1 until a load position has been recorded.
	 */
	private int lastLoadedPosition = -1;
	private boolean loading;
	/**
	 * Starts true and is changed only through setRefreshFlag.
	 */
	private boolean refresh = true;
	private double centerLat;
	private double centerLng;

	public WeShopAroundView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		cityTextView = new TextView(context);
		cityTextView.setText(R.string.around_all_cities);
		cityTextView.setPadding(12, 12, 12, 12);
		bar.addView(cityTextView);
		searchHint = new ImageView(context);
		searchHint.setImageResource(R.drawable.menubar_search);
		bar.addView(searchHint);
		searchEditText = new EditText(context);
		searchEditText.setSingleLine(true);
		searchEditText.setHint(R.string.around_search_hint);
		// The cursor starts hidden; clicks on the field go to SearchBoxClickListener.
		searchEditText.setCursorVisible(false);
		// Weight 1 gives the field the bar's remaining width.
		bar.addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(bar);
		shopListView = new ListView(context);
		addView(shopListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the shops of all cities, loading the first page and the cities. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.action = action;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		final AroundScrollListener scrollListener = new AroundScrollListener(this);
		shopListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Each scroll state change is copied into adapterConfig.
				adapterConfig.setScrollState(scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Positions go to AroundScrollListener, which works from the first visible,
				// visible and total counts.
				scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
		shopListView.setOnItemClickListener(new AroundShopItemClickListener(this));
		searchEditText.setOnClickListener(new SearchBoxClickListener(this));
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		cityTextView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showCityDialog();
			}
		});
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Runs off the UI thread; any exception is logged and cityList stays empty.
					final CityListResult result = DialogUtil.loadShopCities(WeShopAroundView.this.activity);
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							// Added through the handler so cityList only changes on that thread.
							cityList.addAll(result.cities);
						}
					});
				}
				catch(Exception e)
				{
					DialogUtil.logError("ZhuiDebug", "no city list", e);
				}
			}
		}).start();
		// The first page loads at the same time as the cities, with no ordering between the two.
		new Thread(loadTask).start();
	}

	private void showCityDialog()
	{
		ListView list = new ListView(activity);
		list.setAdapter(new AroundCityAdapter(this, activity, cityList));
		list.setOnItemClickListener(new AroundCityItemClickListener(this));
		// A new list and adapter each time, built over the current cityList.
		cityDialog = new AlertDialog.Builder(activity).setView(list).setNegativeButton(R.string.tag_Cancel, new DialogDismissListener(this)).show();
	}

	public static Dialog getCityDialog()
	{
		return cityDialog;
	}

	public static BaseActivity getActivity(WeShopAroundView v)
	{
		return v.activity;
	}

	public static AdapterConfig getAdapterConfig(WeShopAroundView v)
	{
		return v.adapterConfig;
	}

	public static ArrayList getAroundShops(WeShopAroundView v)
	{
		return v.aroundShops;
	}

	public static AroundShopAdapter getAroundAdapter(WeShopAroundView v)
	{
		return v.aroundAdapter;
	}

	public static void setAroundAdapter(WeShopAroundView v, AroundShopAdapter adapter)
	{
		v.aroundAdapter = adapter;
	}

	public static AroundShopsResponse getResponse(WeShopAroundView v)
	{
		return v.response;
	}

	public static void setResponse(WeShopAroundView v, AroundShopsResponse response)
	{
		v.response = response;
	}

	public static CityItem getSelectedCity(WeShopAroundView v)
	{
		return v.selectedCity;
	}

	public static void setSelectedCity(WeShopAroundView v, CityItem city)
	{
		v.selectedCity = city;
	}

	public static ArrayList getCityList(WeShopAroundView v)
	{
		return v.cityList;
	}

	public static TextView getCityTextView(WeShopAroundView v)
	{
		return v.cityTextView;
	}

	public static EditText getSearchEditText(WeShopAroundView v)
	{
		return v.searchEditText;
	}

	public static View getSearchHint(WeShopAroundView v)
	{
		return v.searchHint;
	}

	public static ListView getShopListView(WeShopAroundView v)
	{
		return v.shopListView;
	}

	public static String getKeyword(WeShopAroundView v)
	{
		return v.keyword;
	}

	public static void setKeyword(WeShopAroundView v, String keyword)
	{
		v.keyword = keyword;
	}

	public static int getPage(WeShopAroundView v)
	{
		return v.page;
	}

	public static void setPage(WeShopAroundView v, int page)
	{
		v.page = page;
	}

	public static void increasePage(WeShopAroundView v)
	{
		v.page++;
	}

	/** Back to the page before, once a next page's load has failed; page 1 has none before it. */
	public static void decreasePage(WeShopAroundView v)
	{
		// Page 3 becomes 2, while page 1 stays 1.
		if(v.page > 1)
			v.page--;
	}

	public static int getTotalPages(WeShopAroundView v)
	{
		// Taken from the activity's pageInfo, and 0 when that is null.
		return v.activity.pageInfo == null ? 0 : v.activity.pageInfo.pageCount;
	}

	public static int getLastLoadedPosition(WeShopAroundView v)
	{
		return v.lastLoadedPosition;
	}

	public static void setLastLoadedPosition(WeShopAroundView v, int position)
	{
		v.lastLoadedPosition = position;
	}

	public static boolean isLoading(WeShopAroundView v)
	{
		return v.loading;
	}

	public static void setLoading(WeShopAroundView v, boolean loading)
	{
		v.loading = loading;
	}

	public static void setRefreshFlag(WeShopAroundView v, boolean refresh)
	{
		v.refresh = refresh;
	}

	public static void setCenterLat(WeShopAroundView v, double latitude)
	{
		v.centerLat = latitude;
	}

	public static void setCenterLng(WeShopAroundView v, double longitude)
	{
		v.centerLng = longitude;
	}

	public static Runnable getLoadTask(WeShopAroundView v)
	{
		return v.loadTask;
	}

	/** Shows the loaded page on the UI thread. */
	public static void finishLoading(WeShopAroundView v)
	{
		// Posted so the list is updated on the handler's thread.
		v.handler.post(new AroundShopsUpdateTask(v));
	}

	public static void showError(WeShopAroundView v, BaseActivity activity, String message)
	{
		// The adapter is null until a page has been shown, so it is refreshed only when it exists.
		if(v.aroundAdapter != null)
			v.aroundAdapter.notifyDataSetChanged();
		ActionDispatcher.showError(activity, message, null);
	}
}
