package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.ChatTarget;
import unnamed.EmptyClickListener;
import unnamed.FinishWithResultCallback;
import unnamed.HistoryListRefresher;
import unnamed.HistoryMessage;
import unnamed.HistoryResult;
import unnamed.MessageCloseListener;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryDismissListener;
import unnamed.MessageHistoryLoadTask;
import unnamed.MessageScrollListener;
import unnamed.MessageSender;
import unnamed.ShopInfo;

/**
 * The chat with one party: its messages 10 a page, the oldest on top and one's own on the right,
 * older pages from the top row or a scroll to the top; a message's shop mark slides the shop's
 * panel down. The box below sends a message; leaving answers 60235, so the conversations reload.
 */
public class WeShopMessageHistroyListView extends FrameLayout
{
	public MessageHistoryAdapter adapter;
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ChatTarget chatTarget;
	private ListView listView;
	private MySendMessage inputView;
	private View shopPanel;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private ArrayList<HistoryMessage> messages = new ArrayList<HistoryMessage>();
	private HistoryResult historyResult;
	/** The time of the newest message shown, that a sent one is compared with. */
	private String lastMessageTime;
	/** The time of the message a page's next one is compared with. */
	private String lastTime;
	private Runnable loadTask = new MessageHistoryLoadTask(this);
	private int pageIndex = 1;
	private int pageCount;
	private boolean loading;

	public WeShopMessageHistroyListView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.message_history, this);
		listView = (ListView) findViewById(R.id.message_list);
		inputView = (MySendMessage) findViewById(R.id.message_input);
		shopPanel = findViewById(R.id.shop_panel);
	}

	/** Shows the chat with the action's party, loading its newest page. */
	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		chatTarget = new ChatTarget(action);
		listView.setOnScrollListener(new MessageScrollListener(this));
		shopPanel.setOnClickListener(new EmptyClickListener(this));
		inputView.setSendListener(new MySendMessage.OnSendListener()
		{
			@Override
			public void onSend()
			{
				new MessageSender(WeShopMessageHistroyListView.this).send();
			}
		});
		activity.addActionCallback(new FinishWithResultCallback(this));
		activity.addResultListener(new MessageCloseListener(this));
		new Thread(loadTask).start();
	}

	public static BaseActivity getHostActivity(WeShopMessageHistroyListView v)
	{
		return v.activity;
	}

	public static Handler getUiHandler(WeShopMessageHistroyListView v)
	{
		return v.handler;
	}

	public static ListView getListView(WeShopMessageHistroyListView v)
	{
		return v.listView;
	}

	public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView v)
	{
		return v.dateFormat;
	}

	public static ArrayList<HistoryMessage> getMessages(WeShopMessageHistroyListView v)
	{
		return v.messages;
	}

	public static HistoryResult getHistoryResult(WeShopMessageHistroyListView v)
	{
		return v.historyResult;
	}

	public static void setHistoryResult(WeShopMessageHistroyListView v, HistoryResult result)
	{
		v.historyResult = result;
	}

	public static ChatTarget getChatTarget(WeShopMessageHistroyListView v)
	{
		return v.chatTarget;
	}

	public static MySendMessage getInputView(WeShopMessageHistroyListView v)
	{
		return v.inputView;
	}

	public static String getLastMessageTime(WeShopMessageHistroyListView v)
	{
		return v.lastMessageTime;
	}

	public static void setLastMessageTime(WeShopMessageHistroyListView v, String time)
	{
		v.lastMessageTime = time;
	}

	public static String getLastTime(WeShopMessageHistroyListView v)
	{
		return v.lastTime;
	}

	public static void setLastTime(WeShopMessageHistroyListView v, String time)
	{
		v.lastTime = time;
	}

	public static int getPageIndex(WeShopMessageHistroyListView v)
	{
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopMessageHistroyListView v, int page)
	{
		v.pageIndex = page;
	}

	public static int getPageCount(WeShopMessageHistroyListView v)
	{
		return v.pageCount;
	}

	public static void setPageCount(WeShopMessageHistroyListView v, int count)
	{
		v.pageCount = count;
	}

	public static boolean isLoading(WeShopMessageHistroyListView v)
	{
		return v.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView v, boolean loading)
	{
		v.loading = loading;
	}

	/** Moves on to the next page, whose load is starting: marked loading here, so that another scroll starts no second one. */
	public static void moveToNextPage(WeShopMessageHistroyListView v)
	{
		v.pageIndex++;
		v.loading = true;
	}

	public static Runnable getLoadTask(WeShopMessageHistroyListView v)
	{
		return v.loadTask;
	}

	/** A page has come (on the loading thread): it is merged into the list on the handler's. */
	public static void onLoadSuccess(WeShopMessageHistroyListView v)
	{
		v.handler.post(new HistoryListRefresher(v));
	}

	public static void showMessageDialog(WeShopMessageHistroyListView v, BaseActivity activity, String message)
	{
		new AlertDialog.Builder(activity).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, new MessageHistoryDismissListener(v)).show();
	}

	/** The shops of the last page loaded. */
	public static List<ShopInfo> getShops(WeShopMessageHistroyListView v)
	{
		return v.historyResult == null ? null : v.historyResult.shops;
	}

	public static View getShopPanel(WeShopMessageHistroyListView v)
	{
		return v.shopPanel;
	}

	public static View getCloseButton(WeShopMessageHistroyListView v)
	{
		return v.findViewById(R.id.shop_close);
	}

	public static ImageView getArrowView(WeShopMessageHistroyListView v)
	{
		return (ImageView) v.findViewById(R.id.shop_arrow);
	}

	public static ImageView getShopImageView(WeShopMessageHistroyListView v)
	{
		return (ImageView) v.findViewById(R.id.shop_image);
	}

	public static TextView getShopNameView(WeShopMessageHistroyListView v)
	{
		return (TextView) v.findViewById(R.id.shop_name);
	}

	public static TextView getShopDescView(WeShopMessageHistroyListView v)
	{
		return (TextView) v.findViewById(R.id.shop_desc);
	}
}
