/*
 * Lists coupons in an XListView. The loading runs on new threads through task classes that receive
 * the activity, while CouponHandler and the static accessors give those tasks the list, the page
 * numbers and the last response. Paging works by onLoadMore raising currentPage before it starts
 * CouponPageLoadTask; showCoupons then either notifies the existing adapter or installs a new one.
 * reloadCoupons returns to page 1 and uses wholeList to choose between the two load tasks. Taking,
 * rejecting and claiming coupons each run their own task on a new thread, and a claimed coupon is
 * shown by showDrawResult.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3275282.component.XListView;
import unnamed.AcceptCouponTask;
import unnamed.ActionItem;
import unnamed.Coupon;
import unnamed.CouponAdapter;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResponse;
import unnamed.CouponLoadTask;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.DialogDismissListener;
import unnamed.DrawResultOkClickListener;
import unnamed.DrawCouponClickListener;
import unnamed.DrawCouponTask;
import unnamed.RejectCouponTask;

/**
 * My coupons: the user's coupons page by page, with the coupons offered to the user, which can be
 * taken (Use) or turned down (Detail), and claiming a coupon by its code. An action whose source
 * is "-2" shows the whole list at once.
 */
public class MyCouponActivity extends Activity
{
	private CouponHandler handler;
	private XListView listView;
	private View emptyView;
	private ProgressDialog progressDialog;
	private ArrayList coupons;
	private CouponListResponse couponResponse;
	/**
	 * Counting starts at 1; reloadCoupons resets it to 1 and each load-more adds one.
	 */
	private int currentPage = 1;
	/**
	 * Set only through setPageCount; nothing in this class reads it.
	 */
	private int pageCount;
	/**
	 * Set once in onCreate, and true only when the extra exists and its sourceId is exactly "-2".
	 */
	private boolean wholeList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycoupon);
		handler = new CouponHandler(this);
		listView = (XListView) findViewById(R.id.coupon_list);
		emptyView = findViewById(R.id.coupon_empty);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.page_loading));
		// Adding this header makes getAdapter return a HeaderViewListAdapter, which showCoupons
		// unwraps. It has to come before the first setAdapter, because older Android versions
		// reject headers added after an adapter.
		listView.addHeaderView(new View(this), null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setLoadMoreListener(new XListView.LoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				// The counter rises before the thread starts, so when the rows arrive showCoupons
				// sees a page above 1 and keeps the existing adapter.
				currentPage++;
				new Thread(new CouponPageLoadTask(MyCouponActivity.this)).start();
			}
		});
		findViewById(R.id.coupon_draw).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showDrawDialog();
			}
		});
		ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		wholeList = action != null && "-2".equals(action.sourceId);
		reloadCoupons(this);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Posted rather than run directly, so the reload runs after onRestart has returned.
		handler.post(new CouponReloadRunnable(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// One item with id 1. onOptionsItemSelected does not check the id, so any selected item
		// triggers a refresh.
		menu.add(0, 1, 0, R.string.refresh);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		handler.post(new CouponRefreshRunnable(this));
		return true;
	}

	/** The claim dialog: a code, OK and Cancel. */
	private void showDrawDialog()
	{
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.coupon_draw);
		dialog.setContentView(R.layout.mycoupon_draw_dialog);
		EditText input = (EditText) dialog.findViewById(R.id.coupon_code);
		// The OK listener receives the input field and the dialog along with the activity.
		dialog.findViewById(R.id.coupon_code_ok).setOnClickListener(new DrawCouponClickListener(this, input, dialog));
		dialog.findViewById(R.id.coupon_code_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	public static Context getContext(MyCouponActivity a)
	{
		return a;
	}

	public static Handler getHandler(MyCouponActivity a)
	{
		return a.handler;
	}

	public static XListView getListView(MyCouponActivity a)
	{
		return a.listView;
	}

	public static View getEmptyView(MyCouponActivity a)
	{
		return a.emptyView;
	}

	public static ProgressDialog getProgressDialog(MyCouponActivity a)
	{
		return a.progressDialog;
	}

	public static ArrayList getCoupons(MyCouponActivity a)
	{
		return a.coupons;
	}

	public static void setCoupons(MyCouponActivity a, ArrayList coupons)
	{
		a.coupons = coupons;
	}

	public static CouponListResponse getCouponResponse(MyCouponActivity a)
	{
		return a.couponResponse;
	}

	public static void setCouponResponse(MyCouponActivity a, CouponListResponse response)
	{
		a.couponResponse = response;
	}

	public static int getCurrentPage(MyCouponActivity a)
	{
		return a.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity a, int page)
	{
		a.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity a)
	{
		return a.pageCount;
	}

	public static void setPageCount(MyCouponActivity a, int count)
	{
		a.pageCount = count;
	}

	/** Shows the coupons held: a new adapter on the first page, more rows after it. */
	public static void showCoupons(MyCouponActivity a)
	{
		a.listView.setVisibility(View.VISIBLE);
		a.emptyView.setVisibility(View.GONE);
		// Page 1, or a list with no adapter yet, gets a new CouponAdapter over the current coupons
		// list. Later pages only notify the adapter built earlier, so new rows must go into that
		// same list object rather than a replacement list.
		if(a.currentPage > 1 && a.listView.getAdapter() != null)
			((android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) a.listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		else
			a.listView.setAdapter(new CouponAdapter(a, a, a.coupons));
		// Clears the list's load-more state on both paths.
		a.listView.stopLoadMore();
	}

	/** Loads the coupons again from the first page. */
	public static void reloadCoupons(MyCouponActivity a)
	{
		a.currentPage = 1;
		// In whole-list mode CouponLoadTask runs; otherwise CouponPageLoadTask starts from the
		// page just set to 1.
		new Thread(a.wholeList ? new CouponLoadTask(a) : new CouponPageLoadTask(a)).start();
	}

	/** Takes the offered coupon with the log id. */
	public static void useCoupon(MyCouponActivity a, int logId)
	{
		new Thread(new AcceptCouponTask(a, logId)).start();
	}

	/** The offered coupon's details, with Reject. */
	public static void showCouponDetail(final MyCouponActivity a, final int logId)
	{
		Coupon offered = null;
		// Linear search by id; if several coupons share the id, the last match is used.
		for(Object coupon : a.coupons)
			if(((Coupon) coupon).id == logId)
				offered = (Coupon) coupon;
		new AlertDialog.Builder(a).setTitle(offered.title).setMessage(offered.note).setPositiveButton(R.string.coupon_reject, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Rejecting runs on a new thread. The other button has no listener and only closes
				// the dialog.
				new Thread(new RejectCouponTask(a, logId)).start();
			}
		}).setNegativeButton(2131165225, null).show();
	}

	public static void drawCoupon(MyCouponActivity a, String key)
	{
		// Shown on the calling thread before the claim thread starts. This class never dismisses
		// it, but getProgressDialog hands it to other classes.
		a.progressDialog.show();
		new Thread(new DrawCouponTask(a, key)).start();
	}

	/** The claimed coupon; OK reloads the list with it. */
	public static void showDrawResult(MyCouponActivity a, Coupon coupon)
	{
		Dialog dialog = new Dialog(a);
		dialog.setTitle(R.string.coupon_draw_result);
		dialog.setContentView(R.layout.mycoupon_draw_result);
		((TextView) dialog.findViewById(R.id.draw_result_title)).setText(coupon.title);
		((TextView) dialog.findViewById(R.id.draw_result_detail)).setText(String.format(a.getString(R.string.coupon_msg_2), coupon.value, coupon.quantity));
		dialog.findViewById(R.id.draw_result_ok).setOnClickListener(new DrawResultOkClickListener(a, dialog));
		dialog.show();
	}
}
