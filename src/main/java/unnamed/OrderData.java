package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's orders, each a group of the items bought from one seller. */
public final class OrderData
{
	public LoadResult status;
	public ArrayList<OrderGroup> orders = new ArrayList<OrderGroup>();
	public PageInfo pageInfo;

	public OrderData(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Orders");
		for(int i = 0; array != null && i < array.length(); i++)
			orders.add(new OrderGroup(array.optJSONObject(i)));
		pageInfo = new PageInfo(json.optJSONObject("PageInfo") == null ? new JSONObject() : json.optJSONObject("PageInfo"));
	}
}
