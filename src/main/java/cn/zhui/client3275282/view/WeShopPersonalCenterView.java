package cn.zhui.client3275282.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.HomePageData;
import unnamed.ListItemData;
import unnamed.PersonalCenterContext;
import unnamed.PersonalCenterHider;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefresher;

/**
 * A personal centre: its rows, each opening its action, and the labels that its link's data
 * fills. It loads that data when shown, and again when the page comes back after a row opened
 * another.
 */
public class WeShopPersonalCenterView extends LinearLayout
{
	private BaseActivity activity;
	private Handler handler;
	private HomePageData state;
	private TextView counterView;
	private TextView messageView;
	private View progressView;
	private boolean refreshing;

	public WeShopPersonalCenterView(Context context)
	{
		super(context);
	}

	public void setup(BaseActivity activity, ActionItem action, HomePageData homePage)
	{
		this.activity = activity;
		handler = activity.handler;
		state = homePage;
		inflate(activity, R.layout.personal_center, this);
		counterView = (TextView) findViewById(R.id.personal_center_counter);
		messageView = (TextView) findViewById(R.id.personal_center_message);
		progressView = findViewById(R.id.personal_center_progress);
		if(!homePage.title.equals(""))
			activity.setHeader(homePage.title, null);
		showRows(this);
		handler.post(new PersonalCenterRefresher(this));
	}

	/** Shows the rows of the data as it stands, after the setup and after each load. */
	public static void showRows(WeShopPersonalCenterView v)
	{
		LinearLayout rows = (LinearLayout) v.findViewById(R.id.personal_center_rows);
		rows.removeAllViews();
		PersonalCenterContext context = new PersonalCenterContext(v.activity, v);
		for(int i = 0; v.state.data != null && i < v.state.data.size(); i++)
		{
			ListItemData item = (ListItemData) v.state.data.get(i);
			TextView row = new TextView(v.activity);
			row.setPadding(0, 20, 0, 20);
			row.setText(item.title);
			row.setOnClickListener(context.listenerFor(item));
			rows.addView(row);
		}
	}

	/** Back from what a row opened: the data loads again. */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		if(hasWindowFocus && refreshing)
		{
			refreshing = false;
			handler.post(new PersonalCenterRefresher(this));
		}
	}

	public static BaseActivity getHostActivity(WeShopPersonalCenterView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopPersonalCenterView v)
	{
		return v.handler;
	}

	public static HomePageData getState(WeShopPersonalCenterView v)
	{
		return v.state;
	}

	public static TextView getCounterView(WeShopPersonalCenterView v)
	{
		return v.counterView;
	}

	public static TextView getMessageView(WeShopPersonalCenterView v)
	{
		return v.messageView;
	}

	public static View getProgressView(WeShopPersonalCenterView v)
	{
		return v.progressView;
	}

	/** Loads the link's data off the UI thread, the progress showing until it is done. */
	public static void refresh(final WeShopPersonalCenterView v)
	{
		v.progressView.setVisibility(VISIBLE);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				new PersonalCenterLoader(v).run();
				v.handler.post(new PersonalCenterHider(v));
			}
		}).start();
	}

	public static void setRefreshing(WeShopPersonalCenterView v, boolean refreshing)
	{
		v.refreshing = refreshing;
	}
}
