/*
 * Runs on a worker thread: builds the registration URL with each field encoded, reads the answer
 * into a RegResult, then moves to the UI thread to show the outcome. On success it stores the
 * login string in UrlHelper and saves it, the user name and the password in the login preferences
 * before showing them.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3275282.RegActivity;

/**
 * Registers the user name and phone with the code and contact. The new account is logged in and
 * its user name and password shown; closing that message closes the screen. A refusal shows the
 * server's message.
 */
final class RegRequestRunnable implements Runnable
{
	private final RegSubmitListener listener;
	private final String userCode;
	private final String cellPhone;
	private final String code;
	private final String linkMan;

	RegRequestRunnable(RegSubmitListener listener, String userCode, String cellPhone, String code, String linkMan)
	{
		this.listener = listener;
		this.userCode = userCode;
		this.cellPhone = cellPhone;
		this.code = code;
		this.linkMan = linkMan;
	}

	@Override
	public final void run()
	{
		final RegActivity activity = listener.view.activity;
		String message;
		// Stays null when the request throws; the UI step treats that like a refusal and shows the
		// generic request error instead of a server message.
		RegResult result = null;
		try
		{
			String url = UrlHelper.getServerUrl(activity, "") + "/passport/UserReg." + UrlHelper.extension + "?UserCode=" + UrlHelper.encode(userCode) + "&CellPhone=" + UrlHelper.encode(cellPhone) + "&VerifyCode=" + UrlHelper.encode(code) + "&LinkMan=" + UrlHelper.encode(linkMan) + UrlHelper.getCommonParams(activity);
			result = new RegResult(HttpClient.request(activity, url, 0, false, true));
			message = result.status.message;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			message = activity.getString(cn.zhui.client3275282.R.string.request_error);
		}
		// Final copies so the anonymous Runnable below can capture them.
		final RegResult answer = result;
		final String text = message;
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(answer == null || !answer.status.success)
				{
					new AlertDialog.Builder(activity).setIcon(2130837672).setMessage(text).setPositiveButton(2131165221, null).show();
					return;
				}
				// The login string is stored before the dialog appears, not when it is closed.
				UrlHelper.loginString = answer.loginString;
				activity.getSharedPreferences("login", 0).edit().putString("loginstr", answer.loginString).putString("username", answer.username).putString("password", answer.password).commit();
				new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(text).setMessage(activity.getString(2131165256) + "：" + answer.username + activity.getString(2131165249) + "：" + answer.password).setPositiveButton(2131165221, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						activity.finish();
					}
				}).show();
			}
		});
	}
}
