package unnamed;

import org.json.JSONObject;

/** One message of a chat; id 0 is the row that loads the earlier messages. */
public final class HistoryMessage
{
	public int id;
	/** "yyyy-MM-dd HH:mm:ss"; empty when the row hides it. */
	public String time = "";
	/** Whether this user sent it. */
	public boolean mine;
	public String content = "";
	public String avatarUrl = "";
	/** The shop the message shows a mark for; 0 for none. */
	public int shopId;

	public HistoryMessage()
	{
	}

	public HistoryMessage(JSONObject json)
	{
		id = json.optInt("ID");
		time = json.optString("Time");
		mine = json.optBoolean("Mine");
		content = json.optString("Content");
		avatarUrl = json.optString("AvatarUrl");
		shopId = json.optInt("ShopID");
	}
}
