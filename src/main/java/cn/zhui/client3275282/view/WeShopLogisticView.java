/*
 * Inflates the logistics layout when constructed. init then queries the order's shipments on a new
 * thread while a loading dialog is shown. The result comes back to the UI thread through the
 * view's Handler: on failure the dialog is dismissed and an alert is shown; on success one tab is
 * built per shipment and the first is clicked. Each tab's LogisticSelectClickListener gets the
 * whole item list and its own action. The date format and the last year, month and day are exposed
 * through static accessors.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.DialogUtil;
import unnamed.LogisticDismissListener;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticResult;
import unnamed.LogisticSelectClickListener;

/**
 * The logistics of an order ("TID=N"): a tab for each of its shipments; the chosen one's entries,
 * labelled by day, and the time since its oldest entry.
 */
public class WeShopLogisticView extends LinearLayout
{
	private BaseActivity activity;
	/**
	 * Created in a field initializer, so it belongs to the constructing thread; the worker thread
	 * posts its result through it.
	 */
	private Handler handler = new Handler();
	private LoadingDialog loadingDialog;
	/**
	 * SimpleDateFormat is not thread-safe, so this one instance should be used from one thread at
	 * a time.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Nothing in this class writes these three; they start at 0 and change only through the static
	 * setters.
	 */
	private int lastYear;
	private int lastMonth;
	private int lastDay;
	private LogisticAdapter adapter;
	private TextView elapsedTimeView;
	private LinearLayout tabLayout;

	public WeShopLogisticView(Context context)
	{
		super(context);
		// Inflated in the constructor, so both views below exist before init runs.
		LayoutInflater.from(context).inflate(R.layout.logistic, this);
		elapsedTimeView = (TextView) findViewById(R.id.logistic_elapsed_time);
		tabLayout = (LinearLayout) findViewById(R.id.logistic_tabs);
	}

	/** Loads the order's shipments and opens the first. */
	public void init(BaseActivity activity, final ActionItem action)
	{
		this.activity = activity;
		// The adapter starts with an empty list.
		adapter = new LogisticAdapter(this, activity, new ArrayList());
		((ListView) findViewById(R.id.logistic_list)).setAdapter(adapter);
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.show();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Stays null when queryLogistics throws; the exception is only printed.
				LogisticResult result = null;
				try
				{
					result = DialogUtil.queryLogistics(WeShopLogisticView.this.activity, action.actionParam);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				// A final copy is needed because the inner Runnable can only capture final locals.
				final LogisticResult loaded = result;
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// A null result, from an exception, shows the load_error string; a result
						// whose status is not a success shows that status's message.
						if(loaded == null || !loaded.status.success)
						{
							loadingDialog.dismiss();
							showMessage(WeShopLogisticView.this, WeShopLogisticView.this.activity, loaded == null ? WeShopLogisticView.this.activity.getString(R.string.load_error) : loaded.status.message);
							return;
						}
						setTabs(loaded.shipments, tabLayout);
						// A simulated click opens the first shipment through the same listener
						// that a tap would use.
						tabLayout.getChildAt(0).performClick();
					}
				});
			}
		}).start();
	}

	/** A tab for each shipment's action, the selected one marked; a tap on one queries it. */
	public void setTabs(List items, ViewGroup tabs)
	{
		// Clearing first means that a second call rebuilds the row instead of adding to it.
		tabs.removeAllViews();
		for(Object item : items)
		{
			ActionItem action = (ActionItem) item;
			TextView tab = new TextView(activity);
			tab.setText(action.title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 16, 0, 16);
			// ARGB colours: the selected tab gets one text and background pair, every other tab
			// gets another.
			tab.setTextColor(action.selected ? 0xFFFFFFFF : 0xFF444649);
			tab.setBackgroundColor(action.selected ? 0xFF3A8F5C : 0xFFF2F2F2);
			tab.setOnClickListener(new LogisticSelectClickListener(this, items, action));
			// A width of 0 with weight 1 gives each tab an equal share; e.g. three shipments take
			// a third of the row each.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView v)
	{
		return v.activity;
	}

	public static Handler getUiHandler(WeShopLogisticView v)
	{
		return v.handler;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView v)
	{
		return v.loadingDialog;
	}

	public static DateFormat getDateFormat(WeShopLogisticView v)
	{
		return v.dateFormat;
	}

	public static int getLastYear(WeShopLogisticView v)
	{
		return v.lastYear;
	}

	public static void setLastYear(WeShopLogisticView v, int year)
	{
		v.lastYear = year;
	}

	public static int getLastMonth(WeShopLogisticView v)
	{
		return v.lastMonth;
	}

	public static void setLastMonth(WeShopLogisticView v, int month)
	{
		v.lastMonth = month;
	}

	public static int getLastDay(WeShopLogisticView v)
	{
		return v.lastDay;
	}

	public static void setLastDay(WeShopLogisticView v, int day)
	{
		v.lastDay = day;
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView v)
	{
		return v.adapter;
	}

	public static TextView getElapsedTimeView(WeShopLogisticView v)
	{
		return v.elapsedTimeView;
	}

	public static ViewGroup getTabLayout(WeShopLogisticView v)
	{
		return v.tabLayout;
	}

	public static void showMessage(WeShopLogisticView v, BaseActivity activity, String message)
	{
		// The OK button goes to a LogisticDismissListener holding this view.
		new AlertDialog.Builder(activity).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, new LogisticDismissListener(v)).show();
	}
}
