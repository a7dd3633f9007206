package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user info page: the user, the rows (actions), the shops shown under them and whether the options hide the account. */
public final class UserInfoResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	public final LoadResult result;
	public final UserInfo userInfo;
	public final ArrayList rows;
	public final RecommendShops recommend;
	/** "1" or "0" when the server says whether the options hide the account. */
	public final String hideAccount;

	UserInfoResult(JSONObject json)
	{
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		userInfo = new UserInfo(json.optJSONObject("UserInfo") == null ? new JSONObject() : json.optJSONObject("UserInfo"));
		rows = ActionItem.list(json.optJSONArray("Rows"));
		recommend = new RecommendShops(json.optJSONObject("Shops"));
		hideAccount = json.optString("HideAccount");
	}
}
