/*
 * Parses a page of chat history from the server's JSON into its status, its messages in array
 * order, its paging and the shops whose marks the messages show. A missing Messages or Shops array
 * leaves that list empty, not null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of a chat's messages, the newest first, with the shops that its marks show. */
public final class HistoryResult
{
	public LoadResult status;
	public ArrayList<HistoryMessage> messages = new ArrayList<HistoryMessage>();
	public PageInfo paging;
	public ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();

	public HistoryResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Messages");
		for(int i = 0; array != null && i < array.length(); i++)
			messages.add(new HistoryMessage(array.optJSONObject(i)));
		// A missing PageInfo is parsed from an empty object, so paging is never null.
		paging = new PageInfo(json.optJSONObject("PageInfo") == null ? new JSONObject() : json.optJSONObject("PageInfo"));
		array = json.optJSONArray("Shops");
		for(int i = 0; array != null && i < array.length(); i++)
			shops.add(new ShopInfo(array.optJSONObject(i)));
	}
}
