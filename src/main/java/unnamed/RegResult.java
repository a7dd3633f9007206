/*
 * Reads a registration answer: the status, plus the login string, user name and password, each
 * empty when its key is absent.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to an anonymous registration. */
public final class RegResult
{
	public LoadResult status;
	public String loginString;
	public String username;
	public String password;

	public RegResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		loginString = json.optString("LoginStr");
		username = json.optString("UserName");
		password = json.optString("Password");
	}
}
