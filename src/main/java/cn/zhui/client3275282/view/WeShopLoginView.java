/*
 * Inflates the login layout into this view and wires four tappable views to listener objects that
 * each receive this view. setup must run once before any of those listeners fires, because it
 * fills every field that the static accessors return; until then they all return null. The handler
 * is the activity's own field rather than a new one. showMessage shows an alert whose OK button
 * goes to LoginMessageOkListener.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.LoginMessageOkListener;
import unnamed.OpenFirstLinkClickListener;
import unnamed.OpenSecondLinkClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SendCodeClickListener;

/** Login by phone: a code sent to the phone, then the login with it; two links below. */
public class WeShopLoginView extends LinearLayout
{
	private BaseActivity activity;
	private Handler handler;
	private EditText phoneInput;
	private EditText codeInput;
	private TextView sendCodeButton;
	/**
	 * Fetched once in setup and shared through getInputMethodManager.
	 */
	private InputMethodManager inputMethodManager;

	public WeShopLoginView(Context context)
	{
		super(context);
	}

	public void setup(BaseActivity activity)
	{
		this.activity = activity;
		handler = activity.handler;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The layout has to be inflated before the findViewById calls below, which would otherwise
		// find nothing.
		inflate(activity, R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.weshop_login_phone);
		codeInput = (EditText) findViewById(R.id.weshop_login_code);
		sendCodeButton = (TextView) findViewById(R.id.weshop_login_send);
		// Only the send button is kept in a field and exposed; the submit button and the two links
		// are wired here and not kept.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.weshop_login_submit).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.weshop_login_first_link).setOnClickListener(new OpenFirstLinkClickListener(this));
		findViewById(R.id.weshop_login_second_link).setOnClickListener(new OpenSecondLinkClickListener(this));
	}

	public static BaseActivity getActivity(WeShopLoginView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopLoginView v)
	{
		return v.handler;
	}

	public static EditText getPhoneInput(WeShopLoginView v)
	{
		return v.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView v)
	{
		return v.codeInput;
	}

	public static TextView getSendCodeButton(WeShopLoginView v)
	{
		return v.sendCodeButton;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView v)
	{
		return v.inputMethodManager;
	}

	public static void showMessage(WeShopLoginView v, BaseActivity activity, String message)
	{
		// The dialog is built on the given activity, which need not be this view's own.
		new AlertDialog.Builder(activity).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, new LoginMessageOkListener(v)).show();
	}
}
