package unnamed;

import org.json.JSONObject;

/** The answer to a login by user name and password: its status and the login string. */
final class LoginResult
{
	final LoadResult status;
	final String loginString;

	LoginResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		loginString = json.optString("LoginStr");
	}
}
