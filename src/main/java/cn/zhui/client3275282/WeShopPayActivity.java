package cn.zhui.client3275282;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import unnamed.PluginDownloadCancelListener;
import unnamed.DownloadClickListener;
import unnamed.PayCheckDialogClickListener;
import unnamed.PayLeaveClickListener;
import unnamed.PayOrderResult;
import unnamed.PayResultHandler2;
import unnamed.PayType;
import unnamed.DownloadProgressHandler;
import unnamed.WeShopPayOption;
import unnamed.WeShopPayOptionAdapter;

/**
 * Pays the orders that the cart or buy now submitted ("TIDs" the cart's order ids joined by ",",
 * or "TID" buy now's, "toUID", "PayTypeList"): each way of paying asks the server for what its pay
 * code needs and hands it on; on coming back from a pay page or plug-in it offers to check the
 * payment, which opens the done page once the orders are paid.
 */
public class WeShopPayActivity extends Activity
{
	public ArrayList payOptions = new ArrayList();
	/** Where the UMS plug-in is downloaded to. */
	public String downloadDir;
	public int downloadedSize;
	public int fileSize;
	private long tid;
	private String tidList;
	private String toUid;
	/** The request the pay screen was started for; none of its openers gives one. */
	private int requestCode;
	private Handler handler;
	private PayResultHandler2 payHandler;
	private DownloadProgressHandler downloadHandler;
	private ProgressDialog progressDialog;
	private ProgressDialog downloadDialog;
	private PayOrderResult payResult;
	private boolean payResultPending;
	private boolean pluginInstalled;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity);
		Intent intent = getIntent();
		tid = intent.getLongExtra("TID", 0);
		tidList = intent.getStringExtra("TIDs") == null ? "" : intent.getStringExtra("TIDs");
		toUid = intent.getStringExtra("toUID");
		ArrayList types = (ArrayList) intent.getSerializableExtra("PayTypeList");
		for(int i = 0; types != null && i < types.size(); i++)
			payOptions.add(new WeShopPayOption(this, ((PayType) types.get(i)).label, ((PayType) types.get(i)).payType));
		handler = new Handler();
		payHandler = new PayResultHandler2(this);
		downloadHandler = new DownloadProgressHandler(this, getMainLooper());
		downloadDir = getExternalFilesDir(null).getPath();
		((ListView) findViewById(R.id.pay_options)).setAdapter(new WeShopPayOptionAdapter(this, this));
		findViewById(R.id.pay_back).setOnClickListener(new PayLeaveClickListener(this));
	}

	/** The back key asks before leaving, as the header's back does. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			findViewById(R.id.pay_back).performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Back from a pay plug-in: whether the payment was made is asked of the server on resuming. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		payResultPending = true;
	}

	/** Back from paying elsewhere: offers to check the payment. */
	@Override
	protected void onResume()
	{
		super.onResume();
		if(payResultPending)
		{
			payResultPending = false;
			new AlertDialog.Builder(this).setTitle(R.string.payment_status).setMessage(R.string.order_pay_check_msg).setPositiveButton(R.string.order_pay_check, new PayCheckDialogClickListener(this, 1)).setNegativeButton(R.string.cancel, null).show();
		}
	}

	public void dismissProgressDialog()
	{
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/** The UMS plug-in is not installed: offers to download it. */
	public void showPluginDownloadDialog()
	{
		new AlertDialog.Builder(this).setTitle(R.string.tag_tishi).setMessage(R.string.order_pay_plugin_download).setPositiveButton(R.string.order_pay_download, new DownloadClickListener(this)).setNegativeButton(R.string.cancel, new PluginDownloadCancelListener(this)).show();
	}

	public static ProgressDialog getDownloadDialog(WeShopPayActivity a)
	{
		return a.downloadDialog;
	}

	public static void setDownloadDialog(WeShopPayActivity a, ProgressDialog dialog)
	{
		a.downloadDialog = dialog;
	}

	public static Handler getDownloadHandler(WeShopPayActivity a)
	{
		return a.downloadHandler;
	}

	/** Tells the download's progress: 0 started, 1 more bytes, 2 done. */
	public static void sendDownloadMessage(WeShopPayActivity a, int what)
	{
		a.downloadHandler.sendEmptyMessage(what);
	}

	/** Closes the download dialog and hands the downloaded plug-in to the installer. */
	public static void installApk(WeShopPayActivity a, String path)
	{
		a.downloadDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		a.startActivity(intent);
	}

	public static Handler getHandler(WeShopPayActivity a)
	{
		return a.handler;
	}

	public static Handler getPayHandler(WeShopPayActivity a)
	{
		return a.payHandler;
	}

	public static PayOrderResult getPayResult(WeShopPayActivity a)
	{
		return a.payResult;
	}

	public static void setPayResult(WeShopPayActivity a, PayOrderResult result)
	{
		a.payResult = result;
	}

	public static int getRequestCode(WeShopPayActivity a)
	{
		return a.requestCode;
	}

	public static long getTid(WeShopPayActivity a)
	{
		return a.tid;
	}

	public static String getTidList(WeShopPayActivity a)
	{
		return a.tidList;
	}

	public static String getToUid(WeShopPayActivity a)
	{
		return a.toUid;
	}

	public static void setPayResultPending(WeShopPayActivity a, boolean pending)
	{
		a.payResultPending = pending;
	}

	public static void setPluginInstalled(WeShopPayActivity a, boolean installed)
	{
		a.pluginInstalled = installed;
	}

	public static boolean isPluginInstalled(WeShopPayActivity a)
	{
		return a.pluginInstalled;
	}

	/** Whether the package is installed on the device. */
	public static boolean checkPluginInstalled(WeShopPayActivity a, Context context, String packageName)
	{
		try
		{
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public static void setProgressDialog(WeShopPayActivity a, ProgressDialog dialog)
	{
		a.progressDialog = dialog;
	}
}
