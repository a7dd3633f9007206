/*
 * Reads the new name and the password from the two fields and sends them to the server's
 * UserNameEdit page on a new thread. The parsed result comes back to the UI thread through
 * runOnUiThread. The network call stays off the UI thread, while the toast, the preference write
 * and finish run on it. The layout argument is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client3275282.ChangeUsernameActivity;

/**
 * Sends the new user name with the password; the server's message shows. A new name is kept as
 * the saved user name and the screen closes; a refusal leaves it open.
 */
final class ChangeUsernameClickListener implements View.OnClickListener
{
	private final ChangeUsernameActivity activity;
	private final EditText nameField;
	private final EditText passwordField;

	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText nameField, EditText passwordField)
	{
		this.activity = activity;
		this.nameField = nameField;
		this.passwordField = passwordField;
	}

	@Override
	public final void onClick(View v)
	{
		// Only the name is trimmed; the password is sent exactly as typed, spaces included.
		final String name = nameField.getText().toString().trim();
		final String password = passwordField.getText().toString();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					String url = UrlHelper.getServerUrl(activity, "") + "/passport/UserNameEdit." + UrlHelper.extension + "?NewUserName=" + UrlHelper.encode(name) + "&PassWord=" + UrlHelper.encode(password) + UrlHelper.getCommonParams(activity);
					final ApiResult result = new ApiResult(HttpClient.request(activity, url, 0, false, true));
					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							Toast.makeText(activity, result.status.message, Toast.LENGTH_SHORT).show();
							if(result.status.success)
							{
								activity.getSharedPreferences("login", 0).edit().putString("username", name).commit();
								activity.finish();
							}
						}
					});
				}
				catch(final Exception e)
				{
					// Any failure in building the address, making the call or parsing the reply
					// shows a generic request-error toast and leaves the screen open.
					e.printStackTrace();
					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							Toast.makeText(activity, activity.getString(cn.zhui.client3275282.R.string.request_error), Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}
}
