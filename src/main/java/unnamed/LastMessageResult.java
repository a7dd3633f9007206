/*
 * Parses one page of the conversation list from a server answer: its status, its conversations in
 * order, and its paging.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the conversation list. */
public final class LastMessageResult
{
	public LoadResult status;
	public ArrayList<LastMessage> items = new ArrayList<LastMessage>();
	public PageInfo paging;

	public LastMessageResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// A missing "Items" array leaves the list empty.
		for(int i = 0; array != null && i < array.length(); i++)
			items.add(new LastMessage(array.optJSONObject(i)));
		// A missing "PageInfo" is replaced by an empty object, so PageInfo never receives null.
		paging = new PageInfo(json.optJSONObject("PageInfo") == null ? new JSONObject() : json.optJSONObject("PageInfo"));
	}
}
