/*
 * Pages through the conversation list in a LoadMoreListView. init registers a scroll listener and
 * an activity-result listener, then runs the load task on a new thread. When a page arrives,
 * onLoadSuccess records its page count, clears the loading flag and posts
 * MessageLastAppendRunnable to the Handler. The paging state, the collected conversations, the
 * last response, the adapter and both date formats are held here and exposed through static
 * accessors.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LoadMoreListView;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.ClearOnResultListener;
import unnamed.LastMessage;
import unnamed.LastMessageResult;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastAppendRunnable;
import unnamed.MessageLastDismissListener;
import unnamed.MessageLastLoadTask;
import unnamed.MessageLastScrollListener;

/**
 * The conversation list: 20 conversations a page, the next page as it is scrolled to its end; a
 * conversation opens its chat, and the list loads again when a chat returns.
 */
public class WeShopMessageLastListView extends LinearLayout
{
	/**
	 * Created on the constructing thread; onLoadSuccess posts to it from the thread that loaded
	 * the page.
	 */
	private Handler handler = new Handler();
	private BaseActivity activity;
	private LoadMoreListView listView;
	private View footerView;
	private AdapterConfig adapterConfig = new AdapterConfig();
	private MessageLastAdapter listAdapter;
	/**
	 * Conversations collected across pages; getMessages returns it typed as a List.
	 */
	private ArrayList<LastMessage> messages = new ArrayList<LastMessage>();
	/**
	 * The newest page's response; onLoadSuccess reads its paging.pageCount, so this must be set
	 * before that call.
	 */
	private LastMessageResult lastResult;
	/**
	 * The input pattern includes the year and seconds, while the output pattern below shows only
	 * month, day, hour and minute.
	 */
	private SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * One Runnable instance serves every load: init starts it on a new Thread, and getLoadTask
	 * returns the same object.
	 */
	private Runnable loadTask = new MessageLastLoadTask(this);
	/**
	 * Pages are numbered from 1, so the first load asks for page 1.
	 */
	private int pageIndex = 1;
	private int pageCount;
	/**
	 * Set by moveToNextPage when a next page starts, and cleared by onLoadSuccess.
	 */
	private boolean loading;

	public WeShopMessageLastListView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		listView = new LoadMoreListView(context);
		// The footer belongs to the list; it is kept so that getFooterView can return it.
		footerView = listView.footerContent;
		// A height of 0 with weight 1 lets the list fill the remaining height.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the conversations, loading the first page. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		listView.setOnScrollLoadListener(new MessageLastScrollListener(this));
		activity.addActivityResultListener(new ClearOnResultListener(this));
		// The first load runs off the UI thread with pageIndex still at 1.
		new Thread(loadTask).start();
	}

	public static BaseActivity getHostActivity(WeShopMessageLastListView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopMessageLastListView v)
	{
		return v.handler;
	}

	public static ListView getListView(WeShopMessageLastListView v)
	{
		return v.listView;
	}

	public static View getFooterView(WeShopMessageLastListView v)
	{
		return v.footerView;
	}

	public static AdapterConfig getAdapterConfig(WeShopMessageLastListView v)
	{
		return v.adapterConfig;
	}

	public static MessageLastAdapter getListAdapter(WeShopMessageLastListView v)
	{
		return v.listAdapter;
	}

	public static void setListAdapter(WeShopMessageLastListView v, MessageLastAdapter adapter)
	{
		v.listAdapter = adapter;
	}

	public static List<LastMessage> getMessages(WeShopMessageLastListView v)
	{
		return v.messages;
	}

	public static LastMessageResult getLastResult(WeShopMessageLastListView v)
	{
		return v.lastResult;
	}

	public static void setLastResult(WeShopMessageLastListView v, LastMessageResult result)
	{
		v.lastResult = result;
	}

	public static SimpleDateFormat getInputDateFormat(WeShopMessageLastListView v)
	{
		return v.inputDateFormat;
	}

	public static SimpleDateFormat getOutputDateFormat(WeShopMessageLastListView v)
	{
		return v.outputDateFormat;
	}

	public static int getPageIndex(WeShopMessageLastListView v)
	{
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopMessageLastListView v, int page)
	{
		v.pageIndex = page;
	}

	public static int getPageCount(WeShopMessageLastListView v)
	{
		return v.pageCount;
	}

	/** Moves on to the next page, whose load is starting: marked loading here, so that another scroll starts no second one. */
	public static void moveToNextPage(WeShopMessageLastListView v)
	{
		v.pageIndex++;
		v.loading = true;
	}

	public static boolean isLoading(WeShopMessageLastListView v)
	{
		return v.loading;
	}

	public static void setLoading(WeShopMessageLastListView v, boolean loading)
	{
		v.loading = loading;
	}

	public static Runnable getLoadTask(WeShopMessageLastListView v)
	{
		return v.loadTask;
	}

	/** A page has come (on the loading thread): its rows are added on the handler's. */
	public static void onLoadSuccess(WeShopMessageLastListView v)
	{
		// Both fields are written on the calling thread before the append is posted, so the new
		// page count and the cleared flag are set before the rows appear.
		v.pageCount = v.lastResult.paging.pageCount;
		v.loading = false;
		v.handler.post(new MessageLastAppendRunnable(v));
	}

	public static void showMessageDialog(WeShopMessageLastListView v, BaseActivity activity, String message)
	{
		// The OK button goes to a MessageLastDismissListener holding this view.
		new AlertDialog.Builder(activity).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, new MessageLastDismissListener(v)).show();
	}
}
