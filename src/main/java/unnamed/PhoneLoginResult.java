package unnamed;

import org.json.JSONObject;

/** The answer to a login by phone and code: its status and the user logged in. */
final class PhoneLoginResult
{
	final LoadResult statusInfo;
	final UserInfo userInfo;

	PhoneLoginResult(JSONObject json)
	{
		statusInfo = new LoadResult(json.optJSONObject("StatusInfo"));
		userInfo = new UserInfo(json.optJSONObject("UserInfo") == null ? new JSONObject() : json.optJSONObject("UserInfo"));
	}
}
