/*
 * Shows an order's detail. init registers a result handler and starts the page's single loader
 * runnable on a new thread. showDetail posts to the handler, then binds the adapter and up to two
 * action buttons from the detail field, so setDetail must have stored a non-null detail before
 * that post runs. getLoader hands out the same loader instance so it can be started again.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailClickListener;
import unnamed.OrderDetailData;
import unnamed.OrderDetailDefaultClickListener;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailResultHandler;

/**
 * An order's detail, from the page action's url: its item rows and summary, and the buttons of the
 * order's first two actions; it loads again when a page it opened answers 60235.
 */
public class WeShopOrderDetailPage extends LinearLayout
{
	/**
	 * Created on the thread that builds the page; showDetail's posts run there.
	 */
	private Handler handler = new Handler();
	private BaseActivity activity;
	private OrderDetailData detail;
	/**
	 * One loader instance, created with the page and reused by every start.
	 */
	private Runnable loader = new OrderDetailLoader(this);
	private ListView listView;
	private TextView firstButton;
	private TextView secondButton;

	public WeShopOrderDetailPage(Context context)
	{
		super(context);
		// The list and both buttons are looked up once here and kept.
		inflate(context, R.layout.order_detail, this);
		listView = (ListView) findViewById(R.id.order_detail_list);
		firstButton = (TextView) findViewById(R.id.order_detail_action1);
		secondButton = (TextView) findViewById(R.id.order_detail_action2);
	}

	/** Loads the order's detail. */
	public void init(BaseActivity activity)
	{
		this.activity = activity;
		activity.addActivityResultListener(new OrderDetailResultHandler(this));
		// Each call registers one more result listener and starts another load thread.
		new Thread(loader).start();
	}

	/** The detail has come (on the loading thread): it is shown on the handler's. */
	public void showDetail()
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listView.setAdapter(new OrderDetailAdapter(WeShopOrderDetailPage.this, activity, detail));
				// Zero actions hide both buttons, one shows only the first, and two or more show
				// both; actions past the second are not shown.
				firstButton.setVisibility(detail.actions.size() > 0 ? VISIBLE : GONE);
				secondButton.setVisibility(detail.actions.size() > 1 ? VISIBLE : GONE);
				if(detail.actions.size() > 0)
				{
					firstButton.setText(((ActionItem) detail.actions.get(0)).title);
					firstButton.setOnClickListener(new OrderDetailClickListener(WeShopOrderDetailPage.this, (ActionItem) detail.actions.get(0)));
				}
				if(detail.actions.size() > 1)
				{
					secondButton.setText(((ActionItem) detail.actions.get(1)).title);
					// Unlike the first button, this listener is built with the page only, not with
					// the action.
					secondButton.setOnClickListener(new OrderDetailDefaultClickListener(WeShopOrderDetailPage.this));
				}
			}
		});
	}

	public static BaseActivity getHostActivity(WeShopOrderDetailPage p)
	{
		return p.activity;
	}

	public static Handler getHandler(WeShopOrderDetailPage p)
	{
		return p.handler;
	}

	public static OrderDetailData getDetail(WeShopOrderDetailPage p)
	{
		return p.detail;
	}

	public static void setDetail(WeShopOrderDetailPage p, OrderDetailData detail)
	{
		p.detail = detail;
	}

	public static Runnable getLoader(WeShopOrderDetailPage p)
	{
		return p.loader;
	}

	public static void showMessage(WeShopOrderDetailPage p, Context context, String message)
	{
		// The OK button's listener is given this page.
		new AlertDialog.Builder(context).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, new OrderDetailDismissListener(p)).show();
	}
}
