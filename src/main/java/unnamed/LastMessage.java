package unnamed;

import org.json.JSONObject;

/** One conversation of the list: the other party, its unread count and its last message. */
public final class LastMessage
{
	/** The other party. */
	public int id;
	public String name;
	public int unreadCount;
	public String text;
	/** "yyyy-MM-dd HH:mm:ss". */
	public String date;
	public String iconUrl;
	/** What a message to the other party is sent with, as "Name=value". */
	public String queryParams;

	public LastMessage(JSONObject json)
	{
		id = json.optInt("ID");
		name = json.optString("Name");
		unreadCount = json.optInt("UnreadCount");
		text = json.optString("Text");
		date = json.optString("Date");
		iconUrl = json.optString("IconUrl");
		queryParams = json.optString("QueryParams");
	}
}
