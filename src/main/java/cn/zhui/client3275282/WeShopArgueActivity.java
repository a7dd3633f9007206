/*
 * Shows the complaint form for the order passed as "ActionItem", wiring Submit and Cancel to
 * separate listener objects. Those listeners read the order, the typed message and the loading
 * dialog through the static getters, which keep the fields private.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.ArgueCancelClickListener;
import unnamed.ArgueSubmitClickListener;
import unnamed.LoadingDialog;

/** A complaint about an order (its action's param, "TID=..."): the message, Submit and Cancel. */
public class WeShopArgueActivity extends Activity
{
	private ActionItem order;
	private EditText messageInput;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_argue);
		order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		messageInput = (EditText) findViewById(R.id.argue_message);
		// The loading dialog is only created here; it is not shown, and the submit listener
		// reaches it through getProgressDialog.
		progressDialog = LoadingDialog.create(this);
		findViewById(R.id.argue_submit).setOnClickListener(new ArgueSubmitClickListener(this));
		findViewById(R.id.argue_cancel).setOnClickListener(new ArgueCancelClickListener(this));
	}

	/**
	 * Static so the listener classes can read the private field; each getter returns null until
	 * onCreate has run.
	 */
	public static ActionItem getOrder(WeShopArgueActivity a)
	{
		return a.order;
	}

	public static EditText getMessageInput(WeShopArgueActivity a)
	{
		return a.messageInput;
	}

	public static Dialog getProgressDialog(WeShopArgueActivity a)
	{
		return a.progressDialog;
	}
}
