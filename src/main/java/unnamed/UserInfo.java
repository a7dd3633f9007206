package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A user as the server describes one: name, phone, avatar and login string. */
public final class UserInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	public final String userName;
	public final String phone;
	public final String avatarUrl;
	public final String loginString;

	UserInfo(JSONObject json)
	{
		userName = json.optString("UserName");
		phone = json.optString("Phone");
		avatarUrl = json.optString("Avatar");
		loginString = json.optString("LoginStr");
	}
}
