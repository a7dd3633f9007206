package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A personal centre: its title, the link its data reloads from, and its rows; how often it loaded. */
public final class HomePageData implements Serializable
{
	private static final long serialVersionUID = 1L;
	public final LoadResult statusInfo;
	public final String title;
	public final ActionItem link;
	public boolean loaded;
	public int loadCount;
	public ArrayList data;

	HomePageData(JSONObject json)
	{
		statusInfo = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		link = new ActionItem(json.optJSONObject("Link") == null ? new JSONObject() : json.optJSONObject("Link"));
		data = items(json.optJSONArray("Items"));
	}

	/** The rows of the array; null when there is none. */
	static ArrayList items(JSONArray array)
	{
		if(array == null)
			return null;
		ArrayList items = new ArrayList();
		for(int i = 0; i < array.length(); i++)
			items.add(new ListItemData(array.optJSONObject(i)));
		return items;
	}
}
