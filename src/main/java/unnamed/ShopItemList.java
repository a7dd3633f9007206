package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of a shop's items, with where the paging stands. */
public final class ShopItemList
{
	public LoadResult status;
	public ArrayList items = new ArrayList();
	/** Null when the answer has no paging. */
	public PageInfo page;

	public ShopItemList(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for(int i = 0; array != null && i < array.length(); i++)
			items.add(new ListItemData(array.optJSONObject(i)));
		if(json.optJSONObject("PageInfo") != null)
			page = new PageInfo(json.optJSONObject("PageInfo"));
	}
}
