/*
 * Reads the ActionItem extra, builds two PaylistPayOption entries numbered 1 and 2 in the public
 * payOptions list, and shows them through PaylistPayOptionAdapter, which receives the activity.
 * PayResultHandler, the PayResponse field and a progress dialog set from outside are reached
 * through the static accessors, and hideProgress closes that dialog. The back button asks for
 * confirmation, and only the yes answer, handled by PaylistExitListener, acts on it.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PaylistExitListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PaylistPayOption;
import unnamed.PaylistPayOptionAdapter;

/**
 * Pays what a server action offers ("ActionItem": its ZID, ActionID, SourceID, UIControl) by
 * Alipay or UnionPay, asking the server for the order of the way chosen; paid or left, it answers
 * the action's UIControl.
 */
public class PaylistActivity extends Activity
{
	public ActionItem actionItem;
	/**
	 * Filled in onCreate in the order the adapter receives them.
	 */
	public ArrayList payOptions = new ArrayList();
	private PayResultHandler handler;
	private PayResponse payResponse;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		payOptions.add(new PaylistPayOption(this, getString(R.string.pay_alipay), 1));
		payOptions.add(new PaylistPayOption(this, getString(R.string.pay_unionpay), 2));
		handler = new PayResultHandler(this);
		((ListView) findViewById(R.id.pay_options)).setAdapter(new PaylistPayOptionAdapter(this, this));
		findViewById(R.id.pay_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// No has no listener and only closes the confirmation; the screen stays open
				// unless yes is chosen.
				new AlertDialog.Builder(PaylistActivity.this).setIcon(R.drawable.alert).setTitle(R.string.channel_dialog_title).setMessage(R.string.dialog_pay_msg_2).setPositiveButton(R.string.yes, new PaylistExitListener(PaylistActivity.this)).setNegativeButton(R.string.no, null).show();
			}
		});
	}

	public void hideProgress()
	{
		// Does nothing when no dialog has been set yet or when it is already hidden.
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public static PayResponse getPayResponse(PaylistActivity a)
	{
		return a.payResponse;
	}

	public static void setPayResponse(PaylistActivity a, PayResponse response)
	{
		a.payResponse = response;
	}

	public static Handler getHandler(PaylistActivity a)
	{
		return a.handler;
	}

	public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog)
	{
		a.progressDialog = dialog;
	}
}
