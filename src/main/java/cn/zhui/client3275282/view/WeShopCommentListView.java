/*
 * Builds a vertical screen of three parts, then fetches the first page of comments on a background
 * thread. The parts are a status icon, an XListView that calls onLoadMore, and an input row with a
 * Send button. Network work runs on new threads through helper tasks and runnables, each given
 * this view. Because the fields are private, those helpers read and change the page counters,
 * flags, adapter, item list and reply state through the static accessors. Loaded rows reach the
 * screen only through finishLoad, which posts to the handler. init must run before the other
 * methods, since the activity, adapter and widgets are only set there.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.CommentAdapter;
import unnamed.CommentAppendRunnable;
import unnamed.CommentLoadRunnable;
import unnamed.CommentLoadTask;
import unnamed.CommentRefreshRunnable;
import unnamed.CommentRefreshTask;
import unnamed.CommentReloadTask;
import unnamed.CommentRequest;
import unnamed.CommentResult;
import unnamed.CommentResultListener;
import unnamed.CommentSendTask;
import unnamed.DialogUtil;
import unnamed.DismissDialogListener;
import unnamed.LoadingDialog;
import unnamed.RefreshCallback;

/**
 * The comment list of an item (or of a shop, type 222), 20 a page, with the all/mine switch and an
 * input that posts a comment or a reply.
 */
public class WeShopCommentListView extends LinearLayout implements XListView.LoadMoreListener, RefreshCallback
{
	/**
	 * Created with the view, so it posts to the looper of the thread that constructs it;
	 * finishLoad relies on it to move work off the loading threads.
	 */
	private final Handler handler = new Handler();
	private BaseActivity activity;
	/**
	 * One request object is reused for every page. init fills its type, its url, and its shopId,
	 * which holds the action's source id rather than the shop id.
	 */
	private final CommentRequest request = new CommentRequest();
	/** The shop of the listed item, which a posted comment names. */
	private long itemShopId;
	/**
	 * This list object is passed to the adapter in init and returned by getCommentItems; the field
	 * is final, so only its contents can change.
	 */
	private final ArrayList items = new ArrayList();
	private CommentAdapter adapter;
	private final AdapterConfig adapterConfig = new AdapterConfig();
	private XListView refreshList;
	private CommentResult result;
	/**
	 * init starts the page at 1, loadComments adds 1 before each load, and reloadComments resets
	 * it to 0. totalPages is only set from outside, through setTotalPages.
	 */
	private long currentPage;
	private long totalPages;
	private boolean loading;
	/**
	 * True after reloadComments and false after onLoadMore; isRefresh reports it to the loading
	 * helpers.
	 */
	private boolean refresh;
	/** Whether the switch's next run fetches all comments; the list starts with all of them. */
	private boolean allMode;
	private LoadingDialog loadingDialog;
	private ImageView statusIcon;
	private EditText commentInput;
	/**
	 * Reply state is read and written only through the static accessors below; nothing in this
	 * file sets it.
	 */
	private String replyPrefix;
	private long replyToId;
	private long replyParentId;

	public WeShopCommentListView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows the comments of the action's item (its source id), or of its shop for type 222. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		request.type = action.actionType;
		// Long.parseLong throws NumberFormatException for a non-numeric source id, so a bad action
		// fails here before any view is added.
		request.shopId = Long.parseLong(action.sourceId);
		// An empty shop id maps to 0: "" gives 0 and "57" gives 57, while other non-numeric text
		// throws.
		itemShopId = action.shopId.equals("") ? 0 : Long.parseLong(action.shopId);
		// Must follow the activity assignment and the three lines above it, because getBaseUrl
		// reads the activity, the type and both ids.
		request.url = getBaseUrl(this);
		loadingDialog = LoadingDialog.create(activity);
		statusIcon = new ImageView(activity);
		statusIcon.setImageResource(R.drawable.comment_all);
		statusIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The dialog is shown before the thread starts, so it is already up while
				// CommentLoadTask runs.
				loadingDialog.show();
				new Thread(new CommentLoadTask(WeShopCommentListView.this)).start();
			}
		});
		addView(statusIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		refreshList = new XListView(activity, null);
		refreshList.setLoadMoreListener(this);
		adapter = new CommentAdapter(this, activity, adapterConfig, items);
		refreshList.setAdapter(adapter);
		// Height 0 with weight 1 lets the list take all the space left between the icon and the
		// input row.
		addView(refreshList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout input = new LinearLayout(activity);
		commentInput = new EditText(activity);
		commentInput.setBackgroundResource(R.drawable.comment_input);
		input.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(activity);
		send.setText(R.string.detail_send);
		send.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Send only starts CommentSendTask on a new thread; the input is neither read nor
				// cleared here.
				new Thread(new CommentSendTask(WeShopCommentListView.this)).start();
			}
		});
		input.addView(send);
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		activity.addActivityResultListener(new CommentResultListener(this));
		activity.addRefreshCallback(this);
		// Page 1 for the first load. The runnable gets its own thread, so init returns without
		// waiting for it.
		currentPage = 1;
		new Thread(new CommentLoadRunnable(this)).start();
	}

	@Override
	public void onLoadMore()
	{
		// Clears the flag that reloadComments sets, before CommentRefreshTask starts on a new
		// thread.
		refresh = false;
		new Thread(new CommentRefreshTask(this)).start();
	}

	/** The refresh menu: the first page again, in place of the shown ones. */
	@Override
	public void refresh()
	{
		new Thread(new CommentRefreshRunnable(this)).start();
	}

	/** Loads the next page, on the calling (worker) thread. */
	public static void loadComments(WeShopCommentListView v)
	{
		// Runs the runnable directly rather than on a new thread, so the caller must already be
		// off the UI thread. The counter moves first, for example from 2 to 3.
		v.currentPage++;
		new CommentLoadRunnable(v).run();
	}

	/** Loads the first page again, in place of the shown ones. */
	public static void reloadComments(WeShopCommentListView v)
	{
		// All three resets happen before the thread starts, so the task sees them: refresh true,
		// page 0, and the list's lastPage flag cleared.
		v.refresh = true;
		v.currentPage = 0;
		v.refreshList.lastPage = false;
		new Thread(new CommentReloadTask(v)).start();
	}

	/** Shows the loaded page; called from the loading thread. */
	public static void finishLoad(WeShopCommentListView v)
	{
		// Both runnables go to the same handler, so the rows are appended before stopLoadMore
		// runs. Both run on the handler's thread, not the loading thread.
		v.handler.post(new CommentAppendRunnable(v));
		v.handler.post(() -> v.refreshList.stopLoadMore());
	}

	public static BaseActivity getActivity(WeShopCommentListView v)
	{
		return v.activity;
	}

	public static CommentAdapter getCommentAdapter(WeShopCommentListView v)
	{
		return v.adapter;
	}

	public static void setCommentAdapter(WeShopCommentListView v, CommentAdapter adapter)
	{
		v.adapter = adapter;
	}

	public static AdapterConfig getAdapterConfig(WeShopCommentListView v)
	{
		return v.adapterConfig;
	}

	public static ArrayList getCommentItems(WeShopCommentListView v)
	{
		return v.items;
	}

	public static XListView getRefreshList(WeShopCommentListView v)
	{
		return v.refreshList;
	}

	public static CommentRequest getCommentRequest(WeShopCommentListView v)
	{
		return v.request;
	}

	/** The address of the list's pages: its type, then the item and shop ids. */
	public static String getBaseUrl(WeShopCommentListView v)
	{
		// Type 222 lists a shop, so request.shopId goes in the shop argument and 0 in the item
		// argument. Any other type passes request.shopId as the item and itemShopId as the shop.
		// For example, type 222 with source 40 gives (0, 40), and type 5 with source 40 and shop 7
		// gives (40, 7).
		boolean shop = v.request.type == 222;
		return DialogUtil.commentListUrl(v.activity, v.request.type, shop ? 0 : v.request.shopId, shop ? v.request.shopId : v.itemShopId);
	}

	public static CommentResult getResult(WeShopCommentListView v)
	{
		return v.result;
	}

	public static void setResult(WeShopCommentListView v, CommentResult result)
	{
		v.result = result;
	}

	public static long getCurrentPage(WeShopCommentListView v)
	{
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopCommentListView v, long page)
	{
		v.currentPage = page;
	}

	public static long getTotalPages(WeShopCommentListView v)
	{
		return v.totalPages;
	}

	public static void setTotalPages(WeShopCommentListView v, long pages)
	{
		v.totalPages = pages;
	}

	public static void setLoading(WeShopCommentListView v, boolean loading)
	{
		v.loading = loading;
	}

	public static boolean isRefresh(WeShopCommentListView v)
	{
		return v.refresh;
	}

	public static boolean isAllMode(WeShopCommentListView v)
	{
		return v.allMode;
	}

	public static void setAllMode(WeShopCommentListView v, boolean allMode)
	{
		v.allMode = allMode;
	}

	public static Handler getHandler(WeShopCommentListView v)
	{
		return v.handler;
	}

	public static LoadingDialog getLoadingDialog(WeShopCommentListView v)
	{
		return v.loadingDialog;
	}

	public static ImageView getStatusIcon(WeShopCommentListView v)
	{
		return v.statusIcon;
	}

	public static EditText getCommentInput(WeShopCommentListView v)
	{
		return v.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView v)
	{
		// Goes through the activity, so it needs init to have run.
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopCommentListView v)
	{
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView v, String prefix)
	{
		v.replyPrefix = prefix;
	}

	public static long getReplyToId(WeShopCommentListView v)
	{
		return v.replyToId;
	}

	public static void setReplyToId(WeShopCommentListView v, long id)
	{
		v.replyToId = id;
	}

	public static long getReplyParentId(WeShopCommentListView v)
	{
		return v.replyParentId;
	}

	public static void setReplyParentId(WeShopCommentListView v, long id)
	{
		v.replyParentId = id;
	}

	/** The server's refusal in a dialog. */
	public static void showError(WeShopCommentListView v, Context context, String message)
	{
		// The OK button's listener is given this view, not the dialog.
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.tag_ok, new DismissDialogListener(v)).show();
	}

	public static void showErrorToast(WeShopCommentListView v, BaseActivity activity, String message)
	{
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
